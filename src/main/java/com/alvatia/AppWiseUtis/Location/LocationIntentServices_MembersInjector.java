/*
 * Sets the pm and mProductClient fields of a LocationIntentServices from two Dagger providers.
 * injectMembers fetches a PreferencesManager and then a ProductClient, and assigns each through
 * its static setter. The providers are only stored at construction, so any failure in a provider
 * surfaces from injectMembers, not from create.
 */
package com.alvatia.AppWiseUtis.Location;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationIntentServices_MembersInjector implements MembersInjector<LocationIntentServices> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  public LocationIntentServices_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<LocationIntentServices> create(
      Provider<PreferencesManager> pmProvider, Provider<ProductClient> mProductClientProvider) {
    return new LocationIntentServices_MembersInjector(pmProvider, mProductClientProvider);
  }

  @Override
  public void injectMembers(LocationIntentServices instance) {
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
  }

  /**
   * Plain field write with no check, so a later call overwrites an earlier value.
   */
  public static void injectPm(LocationIntentServices instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMProductClient(LocationIntentServices instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
