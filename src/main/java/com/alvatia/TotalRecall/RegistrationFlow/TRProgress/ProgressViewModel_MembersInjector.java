package com.alvatia.TotalRecall.RegistrationFlow.TRProgress;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressViewModel_MembersInjector implements MembersInjector<ProgressViewModel> {
  private final Provider<AllAnalytics> analyticsProvider;

  public ProgressViewModel_MembersInjector(Provider<AllAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ProgressViewModel> create(
      Provider<AllAnalytics> analyticsProvider) {
    return new ProgressViewModel_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ProgressViewModel instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ProgressViewModel instance, AllAnalytics analytics) {
    // Assigns without checks, so a null from the provider leaves the field null.
    instance.analytics = analytics;
  }
}
