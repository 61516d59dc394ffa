/*
 * Uses the same pattern for UserContactListRepo: one Provider<CollectionClient> is held, and
 * injectMembers fetches a client and assigns it to the repo's field through the static setter.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on UserContactListRepo.
 */
public final class UserContactListRepo_MembersInjector implements MembersInjector<UserContactListRepo> {
  private final Provider<CollectionClient> mCollectionClientProvider;

  public UserContactListRepo_MembersInjector(Provider<CollectionClient> mCollectionClientProvider) {
    this.mCollectionClientProvider = mCollectionClientProvider;
  }

  public static MembersInjector<UserContactListRepo> create(
      Provider<CollectionClient> mCollectionClientProvider) {
    return new UserContactListRepo_MembersInjector(mCollectionClientProvider);
  }

  @Override
  public void injectMembers(UserContactListRepo instance) {
    injectMCollectionClient(instance, mCollectionClientProvider.get());
  }

  /**
   * This can be called without a Provider, and the value, null included, is written as given. The
   * target field must stay visible to this package for the assignment to compile.
   */
  public static void injectMCollectionClient(UserContactListRepo instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }
}
