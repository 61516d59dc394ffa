/*
 * Builds a CollectionClient for Dagger by handing a Retrofit instance to TRNetworkModule. Retrofit
 * comes from an injected Provider, so this factory depends on whatever binding supplies it.
 */
package com.alvatia.flavorDagger;

import com.alvatia.flavorClient.CollectionClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TRNetworkModule_ProvideCollectionClient$app_totalrecallappReleaseFactory implements Factory<CollectionClient> {
  private final TRNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TRNetworkModule_ProvideCollectionClient$app_totalrecallappReleaseFactory(
      TRNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionClient get() {
    return Preconditions.checkNotNull(
        module.provideCollectionClient$app_totalrecallappRelease(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TRNetworkModule_ProvideCollectionClient$app_totalrecallappReleaseFactory create(
      TRNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new TRNetworkModule_ProvideCollectionClient$app_totalrecallappReleaseFactory(module, retrofitProvider);
  }

  /**
   * The caller passes Retrofit directly, skipping the provider. The null check is the same as in
   * get.
   */
  public static CollectionClient proxyProvideCollectionClient$app_totalrecallappRelease(
      TRNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCollectionClient$app_totalrecallappRelease(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
