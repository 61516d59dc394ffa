/*
 * Sets the ViewModelFactory field of a BaSegmentFragment from a stored provider. The provider is
 * queried when injectMembers runs, not when the injector is built.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaSegmentFragment_MembersInjector implements MembersInjector<BaSegmentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaSegmentFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaSegmentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaSegmentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaSegmentFragment instance) {
    // The fragment's factory field stays unset until this runs, so code that reads it must run
    // after injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BaSegmentFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
