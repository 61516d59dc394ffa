/*
 * Produces the AppDB by passing the Application from its provider to
 * ApplicationModule.provideLoanDatabase. get fetches the Application and calls the module on every
 * invocation, with no caching in this class. Whether one database or several are created depends
 * on the module method and any scoping wrapped around this factory. A null result throws
 * NullPointerException with the fixed message.
 */
package com.alvatia.dagger.module;

import android.app.Application;

import com.alvatia.db.AppDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoanDatabaseFactory implements Factory<AppDB> {
  private final ApplicationModule module;

  private final Provider<Application> appProvider;

  public ApplicationModule_ProvideLoanDatabaseFactory(ApplicationModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDB get() {
    return Preconditions.checkNotNull(
        module.provideLoanDatabase(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLoanDatabaseFactory create(ApplicationModule module,
      Provider<Application> appProvider) {
    return new ApplicationModule_ProvideLoanDatabaseFactory(module, appProvider);
  }

  /**
   * Same null check as get, but for an Application the caller passes in directly.
   */
  public static AppDB proxyProvideLoanDatabase(ApplicationModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideLoanDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
