/*
 * Exposes the Gson returned by NetworkModule as a factory with no provider inputs. Each get call
 * goes to provideGson$app_totalrecallappRelease on the stored module, with no caching in this
 * class. A null return becomes a NullPointerException with the fixed message. The static proxy
 * does the same for a module the caller passes in.
 */
package com.alvatia.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_totalrecallappReleaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_totalrecallappReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideGson$app_totalrecallappReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideGson$app_totalrecallappReleaseFactory(module);
  }

  public static Gson proxyProvideGson$app_totalrecallappRelease(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
