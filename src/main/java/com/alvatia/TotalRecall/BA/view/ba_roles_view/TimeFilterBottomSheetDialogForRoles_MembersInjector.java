/*
 * Gives the time-filter bottom sheet for roles its analytics object and Firebase Remote Config
 * instance through Dagger member injection. create and the constructor only store the two
 * providers, so nothing is fetched until injectMembers runs. injectMembers then resolves both
 * providers and writes the dialog's fields in a fixed order: analytics, then remote config.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeFilterBottomSheetDialogForRoles_MembersInjector implements MembersInjector<TimeFilterBottomSheetDialogForRoles> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public TimeFilterBottomSheetDialogForRoles_MembersInjector(
      Provider<AllAnalytics> trAnalyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<TimeFilterBottomSheetDialogForRoles> create(
      Provider<AllAnalytics> trAnalyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new TimeFilterBottomSheetDialogForRoles_MembersInjector(trAnalyticsProvider, firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(TimeFilterBottomSheetDialogForRoles instance) {
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    // If this provider throws, the exception propagates with analytics already assigned and the
    // remote config field left unset.
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  public static void injectTrAnalytics(TimeFilterBottomSheetDialogForRoles instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  /**
   * This setter is static, so the field can be set with a chosen instance without building the
   * injector.
   */
  public static void injectFirebaseRemoteConfig(TimeFilterBottomSheetDialogForRoles instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
