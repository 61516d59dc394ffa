/*
 * Assigns the product client and collection client fields of an existing ApiCaller. Providers are
 * captured by the constructor or create, and each injectMembers call reads one value from each,
 * product client first, then collection client, passing them to public static setters that other
 * code can also call with values of its own.
 */
package com.alvatia.TotalRecall.ESign;

import com.alvatia.client.ProductClient;
import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiCaller_MembersInjector
    implements MembersInjector<ApiCaller> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<CollectionClient> mCollectionClientProvider;

  public ApiCaller_MembersInjector(
      Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.mCollectionClientProvider = mCollectionClientProvider;
  }

  public static MembersInjector<ApiCaller> create(
      Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider) {
    return new ApiCaller_MembersInjector(mProductClientProvider, mCollectionClientProvider);
  }

  @Override
  public void injectMembers(ApiCaller instance) {
    // Calling injectMembers again replaces both fields with whatever the providers return at that
    // moment.
    injectMProductClient(instance, mProductClientProvider.get());
    injectMCollectionClient(instance, mCollectionClientProvider.get());
  }

  public static void injectMProductClient(
      ApiCaller instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectMCollectionClient(
      ApiCaller instance, CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }
}
