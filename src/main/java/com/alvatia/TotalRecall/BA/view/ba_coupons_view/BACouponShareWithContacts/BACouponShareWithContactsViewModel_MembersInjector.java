/*
 * Supplies a BACouponShareWithContactsViewModel with its notificationSharingHelper and trAnalytics
 * fields. The injector keeps one provider per field, and injectMembers pulls a value from each and
 * passes it to the static setter for that field. Callers can also use those setters directly with
 * values they already hold, without any provider.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts;

import com.alvatia.TotalRecall.BA.BANotificationSharingHelper;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BACouponShareWithContactsViewModel_MembersInjector implements MembersInjector<BACouponShareWithContactsViewModel> {
  /**
   * Source for the view model's notificationSharingHelper field, read on every injectMembers call.
   */
  private final Provider<BANotificationSharingHelper> notificationSharingHelperProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BACouponShareWithContactsViewModel_MembersInjector(
      Provider<BANotificationSharingHelper> notificationSharingHelperProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.notificationSharingHelperProvider = notificationSharingHelperProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BACouponShareWithContactsViewModel> create(
      Provider<BANotificationSharingHelper> notificationSharingHelperProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BACouponShareWithContactsViewModel_MembersInjector(notificationSharingHelperProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BACouponShareWithContactsViewModel instance) {
    // The helper is assigned before analytics, and provider values are stored without a null
    // check, so a null from either provider leaves that field null.
    injectNotificationSharingHelper(instance, notificationSharingHelperProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  /**
   * Writes the field directly, so it relies on notificationSharingHelper being reachable from this
   * package; no injector instance is needed to call it.
   */
  public static void injectNotificationSharingHelper(BACouponShareWithContactsViewModel instance,
      BANotificationSharingHelper notificationSharingHelper) {
    instance.notificationSharingHelper = notificationSharingHelper;
  }

  public static void injectTrAnalytics(BACouponShareWithContactsViewModel instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
