/*
 * Fills four fields of an existing SingleTaskCommon: remote config, a view-model factory, an
 * analytics object and a preferences manager. injectMembers asks each provider for its value in
 * that order and hands it to a matching static setter that assigns the field directly, so those
 * fields must be visible from this package. The setters are public and static, so any single field
 * can be set alone without building an injector.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alvatia.flavorDagger.ViewModelFactory;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleTaskCommon_MembersInjector implements MembersInjector<SingleTaskCommon> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<PreferencesManager> pmProvider;

  /**
   * The four providers are stored as given and read only when injectMembers runs, not at
   * construction.
   */
  public SingleTaskCommon_MembersInjector(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AllAnalytics> trAnalyticsProvider, Provider<PreferencesManager> pmProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<SingleTaskCommon> create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AllAnalytics> trAnalyticsProvider, Provider<PreferencesManager> pmProvider) {
    return new SingleTaskCommon_MembersInjector(firebaseRemoteConfigProvider, viewModelFactoryProvider, trAnalyticsProvider, pmProvider);
  }

  /**
   * Fields are set one after another with no rollback: if a provider throws, fields set earlier
   * keep their new values and later ones keep their old ones.
   */
  @Override
  public void injectMembers(SingleTaskCommon instance) {
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectFirebaseRemoteConfig(SingleTaskCommon instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectViewModelFactory(SingleTaskCommon instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTrAnalytics(SingleTaskCommon instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  public static void injectPm(SingleTaskCommon instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
