/*
 * Dagger members injector for UploadCreditScore: it stores one provider per field and, on
 * injectMembers, takes a value from each and assigns it, mProductClient first and then pm.
 */
package com.alvatia.util;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mProductClient and pm on an existing UploadCreditScore. Both fields are internal in Kotlin,
 * which is public on the JVM.
 */
public final class UploadCreditScore_MembersInjector implements MembersInjector<UploadCreditScore> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  /**
   * The providers are kept rather than their values, so each injection asks them again.
   */
  public UploadCreditScore_MembersInjector(Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<UploadCreditScore> create(Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    return new UploadCreditScore_MembersInjector(mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(UploadCreditScore instance) {
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  /**
   * Static setters let a component assign a value it already holds without going through a
   * provider.
   */
  public static void injectMProductClient(UploadCreditScore instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(UploadCreditScore instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
