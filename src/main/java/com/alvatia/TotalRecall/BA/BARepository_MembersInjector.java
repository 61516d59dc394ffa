/*
 * Fills the pm, data_holder, collectionClient and trAnalytics fields of an existing BARepository
 * for Dagger's member injection. One provider per field is held from construction, and each
 * injectMembers call draws one value from every provider in that order and hands it to the
 * matching static setter. The setters assign directly, so the repository's fields must be visible
 * from this package, and each setter can be called on its own to set one field.
 */
package com.alvatia.TotalRecall.BA;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BARepository_MembersInjector implements MembersInjector<BARepository> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<BA_Data_Holder> data_holderProvider;

  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BARepository_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<BA_Data_Holder> data_holderProvider,
      Provider<CollectionClient> collectionClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.pmProvider = pmProvider;
    this.data_holderProvider = data_holderProvider;
    this.collectionClientProvider = collectionClientProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BARepository> create(Provider<PreferencesManager> pmProvider,
      Provider<BA_Data_Holder> data_holderProvider,
      Provider<CollectionClient> collectionClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BARepository_MembersInjector(pmProvider, data_holderProvider, collectionClientProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BARepository instance) {
    injectPm(instance, pmProvider.get());
    injectData_holder(instance, data_holderProvider.get());
    injectCollectionClient(instance, collectionClientProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectPm(BARepository instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectData_holder(BARepository instance, BA_Data_Holder data_holder) {
    instance.data_holder = data_holder;
  }

  public static void injectCollectionClient(BARepository instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }

  public static void injectTrAnalytics(BARepository instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
