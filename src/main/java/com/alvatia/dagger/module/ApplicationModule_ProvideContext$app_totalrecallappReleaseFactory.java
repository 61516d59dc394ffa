/*
 * Exposes the Context returned by ApplicationModule as a factory that takes no other dependencies.
 * Every get call goes straight to provideContext$app_totalrecallappRelease on the stored module. A
 * null result is turned into a NullPointerException with the fixed message. The static proxy does
 * the same for a module instance the caller supplies.
 */
package com.alvatia.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContext$app_totalrecallappReleaseFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContext$app_totalrecallappReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideContext$app_totalrecallappReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideContext$app_totalrecallappReleaseFactory(module);
  }

  public static Context proxyProvideContext$app_totalrecallappRelease(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
