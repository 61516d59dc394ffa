package com.alvatia.CameraKt;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives an existing CameraFragment the component's ViewModelFactory.
 */
public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CameraFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CameraFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CameraFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CameraFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CameraFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
