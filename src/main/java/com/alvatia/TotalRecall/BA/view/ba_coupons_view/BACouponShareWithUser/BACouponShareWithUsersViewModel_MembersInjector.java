/*
 * Injects a BACouponShareWithUsersViewModel with a BANotificationSharingHelper and an AllAnalytics
 * value. Both providers are captured at construction. Each injectMembers call reads both, helper
 * first, and routes each value through its static setter, which writes the view model field
 * directly.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser;

import com.alvatia.TotalRecall.BA.BANotificationSharingHelper;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BACouponShareWithUsersViewModel_MembersInjector implements MembersInjector<BACouponShareWithUsersViewModel> {
  /**
   * Read once per injectMembers call, and its result lands in notificationSharingHelper.
   */
  private final Provider<BANotificationSharingHelper> notificationSharingHelperProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BACouponShareWithUsersViewModel_MembersInjector(
      Provider<BANotificationSharingHelper> notificationSharingHelperProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.notificationSharingHelperProvider = notificationSharingHelperProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BACouponShareWithUsersViewModel> create(
      Provider<BANotificationSharingHelper> notificationSharingHelperProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BACouponShareWithUsersViewModel_MembersInjector(notificationSharingHelperProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BACouponShareWithUsersViewModel instance) {
    // If injectNotificationSharingHelper throws, as it does on a null instance,
    // trAnalyticsProvider is never asked and trAnalytics is never set.
    injectNotificationSharingHelper(instance, notificationSharingHelperProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectNotificationSharingHelper(BACouponShareWithUsersViewModel instance,
      BANotificationSharingHelper notificationSharingHelper) {
    instance.notificationSharingHelper = notificationSharingHelper;
  }

  /**
   * Replaces any earlier trAnalytics value and stores the argument as given, null included.
   */
  public static void injectTrAnalytics(BACouponShareWithUsersViewModel instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
