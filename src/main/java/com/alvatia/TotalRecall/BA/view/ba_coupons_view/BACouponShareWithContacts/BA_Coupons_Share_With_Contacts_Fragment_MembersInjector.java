/*
 * Gives a BA_Coupons_Share_With_Contacts_Fragment its trAnalytics value, drawn from the stored
 * provider whenever injectMembers is invoked. The field write is also exposed as a static method
 * for direct use.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Coupons_Share_With_Contacts_Fragment_MembersInjector implements MembersInjector<BA_Coupons_Share_With_Contacts_Fragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BA_Coupons_Share_With_Contacts_Fragment_MembersInjector(
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BA_Coupons_Share_With_Contacts_Fragment> create(
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BA_Coupons_Share_With_Contacts_Fragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BA_Coupons_Share_With_Contacts_Fragment instance) {
    // The provider is queried on every call rather than cached here, so the fragment gets whatever
    // instance the provider's own scoping yields.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectTrAnalytics(BA_Coupons_Share_With_Contacts_Fragment instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
