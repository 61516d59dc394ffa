/*
 * Gives a RazorPayActivity its ProductClient and PreferencesManager. The injector stores both
 * providers, and injectMembers draws one value from each and passes it to its static setter, which
 * assigns the matching field of the activity.
 */
package com.alvatia.RazorPay;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RazorPayActivity_MembersInjector implements MembersInjector<RazorPayActivity> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public RazorPayActivity_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<RazorPayActivity> create(
      Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    return new RazorPayActivity_MembersInjector(mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(RazorPayActivity instance) {
    // The order is client, then preferences, so a failure in pmProvider.get() leaves
    // mProductClient already assigned.
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMProductClient(RazorPayActivity instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  /**
   * Same pattern as the client setter: one direct assignment, callable without the injector.
   */
  public static void injectPm(RazorPayActivity instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
