/*
 * Supplies a CustomErrorDialog with a ProductClient. injectMembers asks the stored provider for a
 * client, and the static setter writes it into the dialog's mProductClient field.
 */
package com.alvatia.widgets;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomErrorDialog_MembersInjector implements MembersInjector<CustomErrorDialog> {
  private final Provider<ProductClient> mProductClientProvider;

  public CustomErrorDialog_MembersInjector(Provider<ProductClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<CustomErrorDialog> create(
      Provider<ProductClient> mProductClientProvider) {
    return new CustomErrorDialog_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(CustomErrorDialog instance) {
    // The provider is queried on every call, so injecting the same dialog twice replaces the
    // earlier client with whatever the provider returns then.
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectMProductClient(
      CustomErrorDialog instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
