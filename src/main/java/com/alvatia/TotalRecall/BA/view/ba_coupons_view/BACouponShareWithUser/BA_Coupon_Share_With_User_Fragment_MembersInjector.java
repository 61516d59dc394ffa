/*
 * Assigns the trAnalytics field of a BA_Coupon_Share_With_User_Fragment using an AllAnalytics
 * value taken from the provider passed to the constructor or to create.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Coupon_Share_With_User_Fragment_MembersInjector implements MembersInjector<BA_Coupon_Share_With_User_Fragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BA_Coupon_Share_With_User_Fragment_MembersInjector(
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BA_Coupon_Share_With_User_Fragment> create(
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BA_Coupon_Share_With_User_Fragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BA_Coupon_Share_With_User_Fragment instance) {
    // The value is fetched at injection time, not at construction, so the provider is not called
    // until injectMembers runs.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectTrAnalytics(BA_Coupon_Share_With_User_Fragment instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
