/*
 * Supplies the TransactionDao produced by ApplicationModule.provideLoanDao, feeding it an AppDB
 * taken from the database provider. get resolves the database at call time. get and the static
 * proxy both guard the result with Preconditions.checkNotNull, so a null DAO becomes a
 * NullPointerException with the fixed message.
 */
package com.alvatia.dagger.module;

import com.alvatia.db.AppDB;
import com.alvatia.db.TransactionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoanDaoFactory implements Factory<TransactionDao> {
  private final ApplicationModule module;

  private final Provider<AppDB> dbProvider;

  public ApplicationModule_ProvideLoanDaoFactory(ApplicationModule module,
      Provider<AppDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TransactionDao get() {
    // The AppDB is fetched before the module is called; the factory keeps no copy, so repeated
    // gets repeat both steps.
    return Preconditions.checkNotNull(
        module.provideLoanDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLoanDaoFactory create(ApplicationModule module,
      Provider<AppDB> dbProvider) {
    return new ApplicationModule_ProvideLoanDaoFactory(module, dbProvider);
  }

  public static TransactionDao proxyProvideLoanDao(ApplicationModule instance, AppDB db) {
    return Preconditions.checkNotNull(
        instance.provideLoanDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
