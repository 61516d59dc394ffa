package com.alvatia.TotalRecall.ShareScreen;

import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareScreenFragment_MembersInjector implements MembersInjector<ShareScreenFragment> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public ShareScreenFragment_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.pmProvider = pmProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<ShareScreenFragment> create(
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> trAnalyticsProvider) {
    return new ShareScreenFragment_MembersInjector(pmProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(ShareScreenFragment instance) {
    // pm is set first, then trAnalytics. A failure in the second get leaves pm set and trAnalytics
    // untouched.
    injectPm(instance, pmProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectPm(ShareScreenFragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectTrAnalytics(ShareScreenFragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
