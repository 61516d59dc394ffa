/*
 * Dagger's MembersInjector for RCImageUploadJob. The component creates it with three providers,
 * and injectMembers takes one value from each and assigns it to the job's matching field. The
 * static inject methods let a component set a single field directly, without an injector instance.
 */
package com.alvatia.queue;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills pm, mProductClient and gson of an RCImageUploadJob. A job read back from the persistent
 * queue has none of them, so it has to go through here again before it runs.
 */
public final class RCImageUploadJob_MembersInjector implements MembersInjector<RCImageUploadJob> {
  /**
   * These are kept as providers, not values, so every injectMembers call asks again; the
   * providers' scoping decides whether jobs share one instance.
   */
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<Gson> gsonProvider;

  public RCImageUploadJob_MembersInjector(Provider<PreferencesManager> pmProvider, Provider<ProductClient> mProductClientProvider, Provider<Gson> gsonProvider) {
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RCImageUploadJob> create(Provider<PreferencesManager> pmProvider, Provider<ProductClient> mProductClientProvider, Provider<Gson> gsonProvider) {
    return new RCImageUploadJob_MembersInjector(pmProvider, mProductClientProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RCImageUploadJob instance) {
    // All three must be set before onRun, which reads gson in its first line; the order among the
    // three does not matter.
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPm(RCImageUploadJob instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMProductClient(RCImageUploadJob instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  /**
   * Assigns the field directly, which works because a Kotlin lateinit property exposes its backing
   * field with the property's own visibility.
   */
  public static void injectGson(RCImageUploadJob instance, Gson gson) {
    instance.gson = gson;
  }
}
