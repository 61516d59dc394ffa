/*
 * Fills the three dependency fields of an existing CommonApiCalls object for Dagger's member
 * injection. The constructor, or create, stores three providers, and injectMembers asks each
 * provider for a value and hands it to the matching static setter. The setters write straight to
 * the target's fields, so those fields must be visible from this package. Values are fetched at
 * injection time, not when the injector is built, so a null provider only fails once injectMembers
 * runs.
 */
package com.alvatia.TotalRecall.ApiCalls;

import com.alvatia.client.ProductClient;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonApiCalls_MembersInjector implements MembersInjector<CommonApiCalls> {
  private final Provider<CollectionClient> mCollectionClientProvider;

  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public CommonApiCalls_MembersInjector(Provider<CollectionClient> mCollectionClientProvider,
      Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    this.mCollectionClientProvider = mCollectionClientProvider;
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<CommonApiCalls> create(
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    return new CommonApiCalls_MembersInjector(mCollectionClientProvider, mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(CommonApiCalls instance) {
    injectMCollectionClient(instance, mCollectionClientProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMCollectionClient(CommonApiCalls instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }

  public static void injectMProductClient(CommonApiCalls instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(CommonApiCalls instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
