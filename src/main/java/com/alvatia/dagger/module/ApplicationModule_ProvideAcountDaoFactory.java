/*
 * Supplies an AccountDao by handing an AppDB from its provider to
 * ApplicationModule.provideAcountDao. get resolves the database on each call, not at construction.
 * Both get and the static proxy pass the module's result through Preconditions.checkNotNull, so a
 * null DAO raises NullPointerException with the fixed message instead of reaching the caller.
 */
package com.alvatia.dagger.module;

import com.alvatia.db.AccountDao;
import com.alvatia.db.AppDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAcountDaoFactory implements Factory<AccountDao> {
  private final ApplicationModule module;

  private final Provider<AppDB> dbProvider;

  public ApplicationModule_ProvideAcountDaoFactory(ApplicationModule module,
      Provider<AppDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AccountDao get() {
    // dbProvider.get runs first; its AppDB is the only argument the module method receives, so a
    // failure while obtaining the database surfaces here before any DAO is made.
    return Preconditions.checkNotNull(
        module.provideAcountDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAcountDaoFactory create(ApplicationModule module,
      Provider<AppDB> dbProvider) {
    return new ApplicationModule_ProvideAcountDaoFactory(module, dbProvider);
  }

  public static AccountDao proxyProvideAcountDao(ApplicationModule instance, AppDB db) {
    return Preconditions.checkNotNull(
        instance.provideAcountDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
