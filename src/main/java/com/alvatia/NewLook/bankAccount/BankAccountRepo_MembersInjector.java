/*
 * Hands a BankAccountRepo its ProductClient after the object is built. create or the constructor
 * stores the provider, and each injectMembers call takes one client from it and writes it through
 * injectMProductClient.
 */
package com.alvatia.NewLook.bankAccount;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankAccountRepo_MembersInjector implements MembersInjector<BankAccountRepo> {
  private final Provider<ProductClient> mProductClientProvider;

  public BankAccountRepo_MembersInjector(Provider<ProductClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<BankAccountRepo> create(
      Provider<ProductClient> mProductClientProvider) {
    return new BankAccountRepo_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(BankAccountRepo instance) {
    injectMProductClient(instance, mProductClientProvider.get());
  }

  /**
   * Also usable on its own with a client supplied by the caller; it writes the field directly and
   * keeps no state in the injector.
   */
  public static void injectMProductClient(BankAccountRepo instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
