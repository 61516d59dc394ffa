/*
 * Sets the mProductClient and pm fields of a GetContactsIntentServices from two Dagger providers.
 * Unlike the other injectors with these two fields, both the constructor and injectMembers take
 * the ProductClient first, so the ProductClient provider's get() runs before the
 * PreferencesManager one. The static setters write each field directly and can be called on their
 * own.
 */
package com.alvatia.AppWiseUtis.Contacts;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetContactsIntentServices_MembersInjector implements MembersInjector<GetContactsIntentServices> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public GetContactsIntentServices_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  /**
   * Arguments are positional, and passing the two providers in swapped order would not compile
   * because their type arguments differ.
   */
  public static MembersInjector<GetContactsIntentServices> create(
      Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    return new GetContactsIntentServices_MembersInjector(mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(GetContactsIntentServices instance) {
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMProductClient(GetContactsIntentServices instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(GetContactsIntentServices instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
