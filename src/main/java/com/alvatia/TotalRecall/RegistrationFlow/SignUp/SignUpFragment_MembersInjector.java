package com.alvatia.TotalRecall.RegistrationFlow.SignUp;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public SignUpFragment_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new SignUpFragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  /**
   * Can be called without an injector to set the field directly.
   */
  public static void injectTrAnalytics(SignUpFragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
