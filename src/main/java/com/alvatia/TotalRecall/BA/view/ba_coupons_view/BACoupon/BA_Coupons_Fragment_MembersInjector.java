/*
 * Writes an AllAnalytics value into the trAnalytics field of a BA_Coupons_Fragment, taking it from
 * the stored provider each time injectMembers runs.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Coupons_Fragment_MembersInjector implements MembersInjector<BA_Coupons_Fragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BA_Coupons_Fragment_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BA_Coupons_Fragment> create(
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BA_Coupons_Fragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BA_Coupons_Fragment instance) {
    // Each call asks the provider again, so injecting the same fragment twice reassigns the field
    // with whatever the provider returns at that moment.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectTrAnalytics(BA_Coupons_Fragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
