/*
 * Supplies a DocumentsDao by passing an AppDB from its provider to
 * ApplicationModule.provideDocumentsDao. The database is looked up lazily, once per get call. get
 * and the static proxy both run the result through Preconditions.checkNotNull, so a module method
 * that returns null fails with NullPointerException and the fixed message.
 */
package com.alvatia.dagger.module;

import com.alvatia.db.AppDB;
import com.alvatia.db.DocumentsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDocumentsDaoFactory implements Factory<DocumentsDao> {
  private final ApplicationModule module;

  private final Provider<AppDB> dbProvider;

  public ApplicationModule_ProvideDocumentsDaoFactory(ApplicationModule module,
      Provider<AppDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DocumentsDao get() {
    // Nothing is cached here, so each call asks both the database provider and the module again.
    return Preconditions.checkNotNull(
        module.provideDocumentsDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideDocumentsDaoFactory create(ApplicationModule module,
      Provider<AppDB> dbProvider) {
    return new ApplicationModule_ProvideDocumentsDaoFactory(module, dbProvider);
  }

  public static DocumentsDao proxyProvideDocumentsDao(ApplicationModule instance, AppDB db) {
    return Preconditions.checkNotNull(
        instance.provideDocumentsDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
