/*
 * Fills the injected fields of an AcceptTaskAdapter that already exists. injectMembers asks each
 * of the two providers for a value and hands it to a static setter, which writes it straight into
 * the adapter's field.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptTaskAdapter_MembersInjector implements MembersInjector<AcceptTaskAdapter> {
  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public AcceptTaskAdapter_MembersInjector(Provider<CollectionClient> collectionClientProvider,
      Provider<PreferencesManager> pmProvider) {
    this.collectionClientProvider = collectionClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<AcceptTaskAdapter> create(
      Provider<CollectionClient> collectionClientProvider,
      Provider<PreferencesManager> pmProvider) {
    return new AcceptTaskAdapter_MembersInjector(collectionClientProvider, pmProvider);
  }

  /**
   * Each call asks the providers again, so whether two adapters share one client or one
   * preferences manager depends on how those providers are bound.
   */
  @Override
  public void injectMembers(AcceptTaskAdapter instance) {
    injectCollectionClient(instance, collectionClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectCollectionClient(AcceptTaskAdapter instance, CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }

  public static void injectPm(AcceptTaskAdapter instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
