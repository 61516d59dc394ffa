/*
 * Builds a SingleTaskCommonRepo on demand: get takes a CollectionClient from the held provider and
 * passes it to the repo's constructor.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask;

import com.alvatia.flavorClient.CollectionClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleTaskCommonRepo_Factory implements Factory<SingleTaskCommonRepo> {
  private final Provider<CollectionClient> clientProvider;

  public SingleTaskCommonRepo_Factory(Provider<CollectionClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SingleTaskCommonRepo get() {
    return new SingleTaskCommonRepo(clientProvider.get());
  }

  public static SingleTaskCommonRepo_Factory create(Provider<CollectionClient> clientProvider) {
    return new SingleTaskCommonRepo_Factory(clientProvider);
  }
}
