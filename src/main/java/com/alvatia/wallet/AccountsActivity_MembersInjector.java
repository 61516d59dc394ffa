/*
 * Fills the dao and tDao fields of an AccountsActivity from two providers that are stored at
 * construction. injectMembers asks each provider for one value per call and sets dao before tDao.
 * The static inject methods can also set a single field directly, without a provider.
 */
package com.alvatia.wallet;

import com.alvatia.db.AccountDao;
import com.alvatia.db.TransactionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsActivity_MembersInjector
    implements MembersInjector<AccountsActivity> {
  private final Provider<AccountDao> daoProvider;

  private final Provider<TransactionDao> tDaoProvider;

  public AccountsActivity_MembersInjector(Provider<AccountDao> daoProvider,
      Provider<TransactionDao> tDaoProvider) {
    this.daoProvider = daoProvider;
    this.tDaoProvider = tDaoProvider;
  }

  public static MembersInjector<AccountsActivity> create(Provider<AccountDao> daoProvider,
      Provider<TransactionDao> tDaoProvider) {
    return new AccountsActivity_MembersInjector(daoProvider, tDaoProvider);
  }

  @Override
  public void injectMembers(AccountsActivity instance) {
    // A fresh get() happens on every injection, so whether activities share one AccountDao depends
    // on how the provider is bound.
    injectDao(instance, daoProvider.get());
    injectTDao(instance, tDaoProvider.get());
  }

  public static void injectDao(AccountsActivity instance, AccountDao dao) {
    instance.dao = dao;
  }

  public static void injectTDao(AccountsActivity instance, TransactionDao tDao) {
    instance.tDao = tDao;
  }
}
