/*
 * Sets the CollectionClient field of a TaskCommonAdapter. The injector keeps a single Provider,
 * and each injectMembers call takes a value from it and stores it through injectCollectionClient.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on TaskCommonAdapter.
 */
public final class TaskCommonAdapter_MembersInjector implements MembersInjector<TaskCommonAdapter> {
  private final Provider<CollectionClient> collectionClientProvider;

  public TaskCommonAdapter_MembersInjector(
      Provider<CollectionClient> collectionClientProvider) {
    this.collectionClientProvider = collectionClientProvider;
  }

  public static MembersInjector<TaskCommonAdapter> create(
      Provider<CollectionClient> collectionClientProvider) {
    return new TaskCommonAdapter_MembersInjector(collectionClientProvider);
  }

  @Override
  public void injectMembers(TaskCommonAdapter instance) {
    injectCollectionClient(instance, collectionClientProvider.get());
  }

  /**
   * This is a plain field write with no checks, so a null argument is stored as is. The adapter's
   * collectionClient must be reachable from this package.
   */
  public static void injectCollectionClient(TaskCommonAdapter instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }
}
