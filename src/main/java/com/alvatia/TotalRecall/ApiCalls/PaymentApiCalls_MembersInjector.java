/*
 * Gives an existing PaymentApiCalls object its product client for Dagger's member injection. The
 * single provider is stored at construction and queried once per injectMembers call, and the
 * result is written straight to the target's field.
 */
package com.alvatia.TotalRecall.ApiCalls;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentApiCalls_MembersInjector implements MembersInjector<PaymentApiCalls> {
  private final Provider<ProductClient> mProductClientProvider;

  public PaymentApiCalls_MembersInjector(Provider<ProductClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<PaymentApiCalls> create(
      Provider<ProductClient> mProductClientProvider) {
    return new PaymentApiCalls_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(PaymentApiCalls instance) {
    injectMProductClient(instance, mProductClientProvider.get());
  }

  /**
   * This setter can be used alone to set the field directly; a null instance throws
   * NullPointerException.
   */
  public static void injectMProductClient(PaymentApiCalls instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
