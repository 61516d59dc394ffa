/*
 * Dagger members injector for AllAnalytics: it keeps one provider per injected field and, when
 * injectMembers runs, asks each provider for a value and writes it straight into the field, pm
 * before mProductClient.
 */
package com.alvatia.util;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills pm and mProductClient of the AllAnalytics passed in. Other AllAnalytics instances are not
 * touched.
 */
public final class AllAnalytics_MembersInjector implements MembersInjector<AllAnalytics> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  /**
   * Only the providers are stored; get() runs at injection time, so whether two AllAnalytics share
   * one object depends on how the providers are scoped.
   */
  public AllAnalytics_MembersInjector(Provider<PreferencesManager> pmProvider, Provider<ProductClient> mProductClientProvider) {
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<AllAnalytics> create(Provider<PreferencesManager> pmProvider, Provider<ProductClient> mProductClientProvider) {
    return new AllAnalytics_MembersInjector(pmProvider, mProductClientProvider);
  }

  @Override
  public void injectMembers(AllAnalytics instance) {
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
  }

  /**
   * Static so a component can set the field from a value it already holds; the field must be
   * reachable from this package.
   */
  public static void injectPm(AllAnalytics instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMProductClient(AllAnalytics instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
