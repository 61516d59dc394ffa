/*
 * Completes a CollectionRepository by assigning five collaborators: a ProductClient, a
 * CollectionClient, a PreferencesManager, an AllAnalytics instance and a FirebaseRemoteConfig. The
 * constructor and create take one Provider per dependency, in a fixed positional order.
 * injectMembers asks each Provider for a value and passes it to the matching static setter. The
 * setters can also be called alone to set a single field.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alvatia.client.ProductClient;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on CollectionRepository.
 */
public final class CollectionRepository_MembersInjector implements MembersInjector<CollectionRepository> {
  /**
   * Each Provider field is final and set once in the constructor. A new dependency needs a field
   * here, a constructor and create parameter, and a call in injectMembers.
   */
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<CollectionClient> mCollectionClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * The Provider types all differ, so passing arguments in the wrong order fails to compile rather
   * than swapping dependencies.
   */
  public CollectionRepository_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> trAnalyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.mCollectionClientProvider = mCollectionClientProvider;
    this.pmProvider = pmProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<CollectionRepository> create(
      Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> trAnalyticsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new CollectionRepository_MembersInjector(mProductClientProvider, mCollectionClientProvider, pmProvider, trAnalyticsProvider, firebaseRemoteConfigProvider);
  }

  /**
   * Fields are set in declaration order, with one get() per Provider. If a Provider throws, the
   * fields already assigned keep their new values and the rest stay as they were.
   */
  @Override
  public void injectMembers(CollectionRepository instance) {
    injectMProductClient(instance, mProductClientProvider.get());
    injectMCollectionClient(instance, mCollectionClientProvider.get());
    injectPm(instance, pmProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  public static void injectMProductClient(CollectionRepository instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectMCollectionClient(CollectionRepository instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }

  public static void injectPm(CollectionRepository instance,
      PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectTrAnalytics(CollectionRepository instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  /**
   * The field is written directly, so firebaseRemoteConfig in CollectionRepository must be
   * accessible from this package.
   */
  public static void injectFirebaseRemoteConfig(CollectionRepository instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
