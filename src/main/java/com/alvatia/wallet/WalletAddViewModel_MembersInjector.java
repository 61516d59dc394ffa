/*
 * Sets the transactionDao field of a WalletAddViewModel from a provider stored at construction.
 * injectMembers pulls one TransactionDao per call and passes it to the static setter, which
 * callers can also use on its own.
 */
package com.alvatia.wallet;

import com.alvatia.db.TransactionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletAddViewModel_MembersInjector
    implements MembersInjector<WalletAddViewModel> {
  private final Provider<TransactionDao> transactionDaoProvider;

  public WalletAddViewModel_MembersInjector(Provider<TransactionDao> transactionDaoProvider) {
    this.transactionDaoProvider = transactionDaoProvider;
  }

  public static MembersInjector<WalletAddViewModel> create(
      Provider<TransactionDao> transactionDaoProvider) {
    return new WalletAddViewModel_MembersInjector(transactionDaoProvider);
  }

  @Override
  public void injectMembers(WalletAddViewModel instance) {
    injectTransactionDao(instance, transactionDaoProvider.get());
  }

  public static void injectTransactionDao(WalletAddViewModel instance,
      TransactionDao transactionDao) {
    // This is a direct field write, so transactionDao must stay visible within this package for
    // the assignment to compile.
    instance.transactionDao = transactionDao;
  }
}
