/*
 * Sets the ViewModelFactory of a PerformanceDashboardFragment. The injector keeps the provider and
 * calls get() once each time injectMembers runs, then passes the result to the static setter.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceDashboardFragment_MembersInjector
    implements MembersInjector<PerformanceDashboardFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PerformanceDashboardFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PerformanceDashboardFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PerformanceDashboardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PerformanceDashboardFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PerformanceDashboardFragment instance,
      ViewModelFactory viewModelFactory) {
    // This plain field write is the only thing injection does to the fragment, and it is
    // unchecked.
    instance.viewModelFactory = viewModelFactory;
  }
}
