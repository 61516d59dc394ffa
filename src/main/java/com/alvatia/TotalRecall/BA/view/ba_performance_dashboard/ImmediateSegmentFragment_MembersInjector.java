/*
 * Fills the ViewModelFactory field of an ImmediateSegmentFragment. The provider passed to create
 * is stored, and one factory is fetched from it for each fragment that is injected.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImmediateSegmentFragment_MembersInjector
    implements MembersInjector<ImmediateSegmentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ImmediateSegmentFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ImmediateSegmentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ImmediateSegmentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ImmediateSegmentFragment instance) {
    // The provider is read at injection time, so the fragment gets whatever object the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ImmediateSegmentFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
