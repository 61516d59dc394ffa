/*
 * Sets the pm and mProductClient fields of an SmsIntentServices from two Dagger providers. The
 * injector holds only the providers, and each injectMembers call draws one PreferencesManager and
 * one ProductClient, in that order. It writes them through the static setters, which can also be
 * called directly with values already in hand.
 */
package com.alvatia.AppWiseUtis.Sms;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsIntentServices_MembersInjector implements MembersInjector<SmsIntentServices> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  public SmsIntentServices_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<SmsIntentServices> create(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    return new SmsIntentServices_MembersInjector(pmProvider, mProductClientProvider);
  }

  @Override
  public void injectMembers(SmsIntentServices instance) {
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectPm(SmsIntentServices instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMProductClient(SmsIntentServices instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
