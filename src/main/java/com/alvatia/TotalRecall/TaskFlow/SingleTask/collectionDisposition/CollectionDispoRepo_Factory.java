/*
 * Produces CollectionDispoRepo objects: get asks the held provider for a CollectionClient and
 * passes it to the repo's constructor, making a new repo per call.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition;

import com.alvatia.flavorClient.CollectionClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionDispoRepo_Factory implements Factory<CollectionDispoRepo> {
  private final Provider<CollectionClient> clientProvider;

  public CollectionDispoRepo_Factory(Provider<CollectionClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public CollectionDispoRepo get() {
    return new CollectionDispoRepo(clientProvider.get());
  }

  /**
   * Keeps the provider without calling it, so creating the factory fetches no client.
   */
  public static CollectionDispoRepo_Factory create(Provider<CollectionClient> clientProvider) {
    return new CollectionDispoRepo_Factory(clientProvider);
  }
}
