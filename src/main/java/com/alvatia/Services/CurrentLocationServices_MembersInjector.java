/*
 * Fills two fields of a CurrentLocationServices, a PreferencesManager and a CollectionClient, from
 * providers given once at construction or through create. Each injectMembers call takes a value
 * from each provider and writes it via the matching static setter, preferences before the
 * collection client.
 */
package com.alvatia.Services;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentLocationServices_MembersInjector implements MembersInjector<CurrentLocationServices> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<CollectionClient> mCollectionClientProvider;

  public CurrentLocationServices_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<CollectionClient> mCollectionClientProvider) {
    this.pmProvider = pmProvider;
    this.mCollectionClientProvider = mCollectionClientProvider;
  }

  public static MembersInjector<CurrentLocationServices> create(
      Provider<PreferencesManager> pmProvider,
      Provider<CollectionClient> mCollectionClientProvider) {
    return new CurrentLocationServices_MembersInjector(pmProvider, mCollectionClientProvider);
  }

  @Override
  public void injectMembers(CurrentLocationServices instance) {
    // The assignment order matters only on failure: an exception from the client provider leaves
    // pm set and mCollectionClient untouched.
    injectPm(instance, pmProvider.get());
    injectMCollectionClient(instance, mCollectionClientProvider.get());
  }

  public static void injectPm(CurrentLocationServices instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMCollectionClient(CurrentLocationServices instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }
}
