/*
 * Sets the viewModelFactory field of a CameraPreviewFragment from a Dagger provider. injectMembers
 * fetches one ViewModelFactory per call and writes it through the static setter. Until
 * injectMembers or injectViewModelFactory runs, this class leaves the field untouched.
 */
package com.alvatia.CameraKt;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraPreviewFragment_MembersInjector implements MembersInjector<CameraPreviewFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CameraPreviewFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CameraPreviewFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CameraPreviewFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CameraPreviewFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Overwrites any factory already set on the fragment.
   */
  public static void injectViewModelFactory(CameraPreviewFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
