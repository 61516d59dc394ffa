package com.alvatia.ApiCalls.OrderApi;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the mProductClient field of an OrderApiCalls that was built elsewhere.
 */
public final class OrderApiCalls_MembersInjector implements MembersInjector<OrderApiCalls> {
  private final Provider<ProductClient> mProductClientProvider;

  public OrderApiCalls_MembersInjector(Provider<ProductClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<OrderApiCalls> create(Provider<ProductClient> mProductClientProvider) {
    return new OrderApiCalls_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(OrderApiCalls instance) {
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectMProductClient(OrderApiCalls instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
