/*
 * Makes a new CollectionViewModel on each get call, constructing it with a CollectionDispoRepo
 * obtained from the stored provider.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionViewModel_Factory implements Factory<CollectionViewModel> {
  private final Provider<CollectionDispoRepo> repoProvider;

  public CollectionViewModel_Factory(Provider<CollectionDispoRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CollectionViewModel get() {
    return new CollectionViewModel(repoProvider.get());
  }

  public static CollectionViewModel_Factory create(Provider<CollectionDispoRepo> repoProvider) {
    return new CollectionViewModel_Factory(repoProvider);
  }
}
