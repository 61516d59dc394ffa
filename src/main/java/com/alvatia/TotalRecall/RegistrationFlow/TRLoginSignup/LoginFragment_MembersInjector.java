package com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public LoginFragment_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new LoginFragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Calling injectMembers twice asks the provider twice and overwrites the field.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectTrAnalytics(LoginFragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
