/*
 * Writes a CollectionClient, taken from one provider, into the mProductClient field of an
 * RcLeegalityViewModel that already exists.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RcLeegalityViewModel_MembersInjector implements MembersInjector<RcLeegalityViewModel> {
  private final Provider<CollectionClient> mProductClientProvider;

  public RcLeegalityViewModel_MembersInjector(Provider<CollectionClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<RcLeegalityViewModel> create(
      Provider<CollectionClient> mProductClientProvider) {
    return new RcLeegalityViewModel_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(RcLeegalityViewModel instance) {
    // One provider read per call: injecting two view models asks the provider twice, and whether
    // they share a client depends on how the provider is bound.
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectMProductClient(RcLeegalityViewModel instance,
      CollectionClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
