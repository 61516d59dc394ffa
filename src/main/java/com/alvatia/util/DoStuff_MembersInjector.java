/*
 * Dagger members injector for DoStuff: it stores the ProductClient provider and, on injectMembers,
 * asks it for a value and writes that into the public lateinit field.
 */
package com.alvatia.util;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the mProductClient field of an existing DoStuff.
 */
public final class DoStuff_MembersInjector implements MembersInjector<DoStuff> {
  private final Provider<ProductClient> mProductClientProvider;

  public DoStuff_MembersInjector(Provider<ProductClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<DoStuff> create(Provider<ProductClient> mProductClientProvider) {
    return new DoStuff_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(DoStuff instance) {
    // Runs once per instance, so each DoStuff gets whatever the provider returns at that moment.
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectMProductClient(DoStuff instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
