/*
 * Supplies a ProductClient by handing a Retrofit from its provider to
 * NetworkModule.provideProductClient$app_totalrecallappRelease. get resolves the Retrofit at call
 * time and keeps nothing between calls. The constructor only stores the module and provider. get
 * and the static proxy both pass the result through Preconditions.checkNotNull, so a null client
 * throws NullPointerException with the fixed message.
 */
package com.alvatia.dagger.module;

import com.alvatia.client.ProductClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideProductClient$app_totalrecallappReleaseFactory implements Factory<ProductClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideProductClient$app_totalrecallappReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductClient get() {
    // The Retrofit is requested first and passed as the module method's sole argument; a failure
    // in that provider stops the call before any client is built.
    return Preconditions.checkNotNull(
        module.provideProductClient$app_totalrecallappRelease(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideProductClient$app_totalrecallappReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideProductClient$app_totalrecallappReleaseFactory(module, retrofitProvider);
  }

  /**
   * Takes the Retrofit directly from the caller instead of the provider, keeping only the null
   * check on the result.
   */
  public static ProductClient proxyProvideProductClient$app_totalrecallappRelease(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideProductClient$app_totalrecallappRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
