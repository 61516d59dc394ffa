/*
 * Exposes the Application returned by ApplicationModule as a factory with no provider inputs. get
 * calls provideApplication$app_totalrecallappRelease on the stored module every time and rejects a
 * null result with a NullPointerException carrying the fixed message. The static proxy applies the
 * same null check to a caller-supplied module, without building a factory object.
 */
package com.alvatia.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplication$app_totalrecallappReleaseFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplication$app_totalrecallappReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApplication$app_totalrecallappReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApplication$app_totalrecallappReleaseFactory(module);
  }

  public static Application proxyProvideApplication$app_totalrecallappRelease(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
