/*
 * Supplies a BaseClient by passing a Retrofit instance from its provider to
 * NetworkModule.provideBasicProductClient$app_totalrecallappRelease. get fetches the Retrofit at
 * call time, never at construction, and neither value is cached here. get and the static proxy
 * both reject a null client with a NullPointerException carrying the fixed message.
 */
package com.alvatia.dagger.module;

import com.alvatia.client.BaseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBasicProductClient$app_totalrecallappReleaseFactory implements Factory<BaseClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBasicProductClient$app_totalrecallappReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BaseClient get() {
    // retrofitProvider.get runs before the module method, so the client is always built from the
    // Retrofit the provider returns for this particular call.
    return Preconditions.checkNotNull(
        module.provideBasicProductClient$app_totalrecallappRelease(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideBasicProductClient$app_totalrecallappReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBasicProductClient$app_totalrecallappReleaseFactory(module, retrofitProvider);
  }

  /**
   * Skips the provider entirely: the caller supplies both the module and the Retrofit, and only
   * the null check is kept.
   */
  public static BaseClient proxyProvideBasicProductClient$app_totalrecallappRelease(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBasicProductClient$app_totalrecallappRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
