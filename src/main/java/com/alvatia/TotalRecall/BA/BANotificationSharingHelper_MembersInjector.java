/*
 * Injects a CollectionClient and an AllAnalytics into an existing BANotificationSharingHelper for
 * Dagger's member injection. Both providers are stored when the injector is built. injectMembers
 * then fetches the client first and the analytics second, and passes each to a static setter that
 * writes the target's field.
 */
package com.alvatia.TotalRecall.BA;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BANotificationSharingHelper_MembersInjector implements MembersInjector<BANotificationSharingHelper> {
  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BANotificationSharingHelper_MembersInjector(
      Provider<CollectionClient> collectionClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.collectionClientProvider = collectionClientProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BANotificationSharingHelper> create(
      Provider<CollectionClient> collectionClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BANotificationSharingHelper_MembersInjector(collectionClientProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BANotificationSharingHelper instance) {
    injectCollectionClient(instance, collectionClientProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectCollectionClient(BANotificationSharingHelper instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }

  public static void injectTrAnalytics(BANotificationSharingHelper instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
