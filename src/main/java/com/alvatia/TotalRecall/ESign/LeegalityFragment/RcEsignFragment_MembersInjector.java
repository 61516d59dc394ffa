/*
 * Fills an RcEsignFragment's mProductClient and pm fields from two providers. injectMembers
 * fetches the CollectionClient and stores it, then does the same for the PreferencesManager; each
 * static setter writes one field directly, so both fields must be visible within the package.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RcEsignFragment_MembersInjector implements MembersInjector<RcEsignFragment> {
  private final Provider<CollectionClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public RcEsignFragment_MembersInjector(Provider<CollectionClient> mProductClientProvider,
      Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<RcEsignFragment> create(
      Provider<CollectionClient> mProductClientProvider,
      Provider<PreferencesManager> pmProvider) {
    return new RcEsignFragment_MembersInjector(mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(RcEsignFragment instance) {
    // The order only affects when each provider is asked; the two fields are independent, and
    // neither setter checks for null.
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMProductClient(RcEsignFragment instance,
      CollectionClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(RcEsignFragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
