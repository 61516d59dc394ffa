/*
 * Fills the analytics and collection-client fields of an already constructed DocumentAdapter from
 * two providers. The constructor, or the static create wrapper, stores the providers;
 * injectMembers then pulls one value from each on every call and hands it to the static setters,
 * which a caller can also use directly with values of its own. Analytics is always assigned before
 * the collection client.
 */
package com.alvatia.TotalRecall.BA.view.documents_view;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentAdapter_MembersInjector
    implements MembersInjector<DocumentAdapter> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<CollectionClient> mCollectionClientProvider;

  public DocumentAdapter_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider, Provider<CollectionClient> mCollectionClientProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.mCollectionClientProvider = mCollectionClientProvider;
  }

  public static MembersInjector<DocumentAdapter> create(Provider<AllAnalytics> trAnalyticsProvider, Provider<CollectionClient> mCollectionClientProvider) {
    return new DocumentAdapter_MembersInjector(trAnalyticsProvider, mCollectionClientProvider);
  }

  @Override
  public void injectMembers(DocumentAdapter instance) {
    // get() runs on each injection, so whether several adapters share one instance depends on each
    // provider's own scope.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectMCollectionClient(instance, mCollectionClientProvider.get());
  }

  public static void injectTrAnalytics(DocumentAdapter instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  public static void injectMCollectionClient(DocumentAdapter instance, CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }
}
