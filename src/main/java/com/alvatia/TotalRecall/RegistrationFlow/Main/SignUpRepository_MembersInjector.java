package com.alvatia.TotalRecall.RegistrationFlow.Main;

import com.alvatia.client.ProductClient;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpRepository_MembersInjector implements MembersInjector<SignUpRepository> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<CollectionClient> mCollectionClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  /**
   * Arguments are stored as given with no null check, so a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public SignUpRepository_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> trAnalyticsProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.mCollectionClientProvider = mCollectionClientProvider;
    this.pmProvider = pmProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<SignUpRepository> create(Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> trAnalyticsProvider) {
    return new SignUpRepository_MembersInjector(mProductClientProvider, mCollectionClientProvider, pmProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(SignUpRepository instance) {
    // Fields are set one at a time in this order. If a provider's get throws, the fields before it
    // stay set and the ones after it keep their old values.
    injectMProductClient(instance, mProductClientProvider.get());
    injectMCollectionClient(instance, mCollectionClientProvider.get());
    injectPm(instance, pmProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so SignUpRepository must expose it to this package; a null
   * argument is stored as null.
   */
  public static void injectMProductClient(SignUpRepository instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectMCollectionClient(SignUpRepository instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }

  public static void injectPm(SignUpRepository instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectTrAnalytics(SignUpRepository instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
