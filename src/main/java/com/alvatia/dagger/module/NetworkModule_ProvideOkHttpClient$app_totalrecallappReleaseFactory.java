/*
 * Exposes the OkHttpClient returned by NetworkModule as a factory that needs no other
 * dependencies. get calls provideOkHttpClient$app_totalrecallappRelease on the stored module for
 * every request. A null result is rejected with a NullPointerException and the fixed message. The
 * static proxy applies that check to a caller-supplied module instance.
 */
package com.alvatia.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClient$app_totalrecallappReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClient$app_totalrecallappReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Whether callers share one client depends on the module method and outer scoping; this
    // factory calls it afresh each time.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpClient$app_totalrecallappReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClient$app_totalrecallappReleaseFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient$app_totalrecallappRelease(
      NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
