/*
 * Builds a PerformanceViewModel by passing a PerformanceRepo from the stored provider to its
 * constructor.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceViewModel_Factory implements Factory<PerformanceViewModel> {
  private final Provider<PerformanceRepo> repoProvider;

  public PerformanceViewModel_Factory(Provider<PerformanceRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PerformanceViewModel get() {
    // Every get() constructs a new view model and fetches a repo from the provider again.
    return new PerformanceViewModel(repoProvider.get());
  }

  public static PerformanceViewModel_Factory create(Provider<PerformanceRepo> repoProvider) {
    return new PerformanceViewModel_Factory(repoProvider);
  }
}
