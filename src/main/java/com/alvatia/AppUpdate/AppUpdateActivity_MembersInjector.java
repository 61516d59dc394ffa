/*
 * Sets the pm and mProductClient fields of an AppUpdateActivity from two Dagger providers.
 * injectMembers pulls one value from each provider per call, pm first, and passes it to a static
 * setter that writes the field directly, so those fields must be reachable from this package.
 */
package com.alvatia.AppUpdate;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateActivity_MembersInjector implements MembersInjector<AppUpdateActivity> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  public AppUpdateActivity_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<AppUpdateActivity> create(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    return new AppUpdateActivity_MembersInjector(pmProvider, mProductClientProvider);
  }

  @Override
  public void injectMembers(AppUpdateActivity instance) {
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectPm(AppUpdateActivity instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMProductClient(AppUpdateActivity instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
