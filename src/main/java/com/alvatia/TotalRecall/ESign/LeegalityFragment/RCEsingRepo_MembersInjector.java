/*
 * Places a CollectionClient from one provider into the mUserClient field of an RCEsingRepo.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RCEsingRepo_MembersInjector implements MembersInjector<RCEsingRepo> {
  private final Provider<CollectionClient> mUserClientProvider;

  public RCEsingRepo_MembersInjector(Provider<CollectionClient> mUserClientProvider) {
    this.mUserClientProvider = mUserClientProvider;
  }

  public static MembersInjector<RCEsingRepo> create(
      Provider<CollectionClient> mUserClientProvider) {
    return new RCEsingRepo_MembersInjector(mUserClientProvider);
  }

  @Override
  public void injectMembers(RCEsingRepo instance) {
    // The client is fetched here, at injection time, rather than when the injector is created; a
    // null result is written without a check, and a second call overwrites the field.
    injectMUserClient(instance, mUserClientProvider.get());
  }

  public static void injectMUserClient(RCEsingRepo instance, CollectionClient mUserClient) {
    instance.mUserClient = mUserClient;
  }
}
