/*
 * Lets the component obtain the main Retrofit. The component builds one instance with create. Each
 * get() then pulls the current Gson and OkHttpClient from their providers and passes them to
 * NetworkModule. get() keeps no instance of its own, so reuse of one Retrofit depends on whoever
 * holds this factory.
 */
package com.alvatia.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the main Retrofit, built by the module from the Gson and OkHttpClient taken from their
 * providers on every get(). ProductClient and CollectionClient are created from it.
 */
public final class NetworkModule_ProvideRetrofit$app_totalrecallappReleaseFactory implements Factory<Retrofit> {
  /**
   * The module instance whose provideRetrofit method does the building. It is held for the
   * factory's whole life.
   */
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofit$app_totalrecallappReleaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // checkNotNull throws NullPointerException with this message if the module returns null. A
    // null Retrofit therefore never reaches the clients created from it.
    return Preconditions.checkNotNull(
        module.provideRetrofit$app_totalrecallappRelease(gsonProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores its arguments; no provider is queried until the first get().
   */
  public static NetworkModule_ProvideRetrofit$app_totalrecallappReleaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofit$app_totalrecallappReleaseFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static form for callers already holding Gson and OkHttpClient. It bypasses the providers but
   * keeps the same null check.
   */
  public static Retrofit proxyProvideRetrofit$app_totalrecallappRelease(NetworkModule instance,
      Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit$app_totalrecallappRelease(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
