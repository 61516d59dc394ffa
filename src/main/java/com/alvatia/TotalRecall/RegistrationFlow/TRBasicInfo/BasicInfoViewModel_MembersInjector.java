package com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo;

import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicInfoViewModel_MembersInjector implements MembersInjector<BasicInfoViewModel> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BasicInfoViewModel_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.pmProvider = pmProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BasicInfoViewModel> create(Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BasicInfoViewModel_MembersInjector(pmProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BasicInfoViewModel instance) {
    // pm is set before trAnalytics. If the analytics provider throws, pm is already assigned and
    // trAnalytics is left unchanged.
    injectPm(instance, pmProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectPm(BasicInfoViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectTrAnalytics(BasicInfoViewModel instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
