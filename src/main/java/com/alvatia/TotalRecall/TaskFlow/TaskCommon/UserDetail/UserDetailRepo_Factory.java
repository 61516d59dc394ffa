/*
 * Constructs UserDetailRepo objects, passing a CollectionClient from the stored Provider to the
 * repo's constructor.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail;

import com.alvatia.flavorClient.CollectionClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Class to construct UserDetailRepo.
 */
public final class UserDetailRepo_Factory implements Factory<UserDetailRepo> {
  private final Provider<CollectionClient> clientProvider;

  public UserDetailRepo_Factory(Provider<CollectionClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserDetailRepo get() {
    return new UserDetailRepo(clientProvider.get());
  }

  public static UserDetailRepo_Factory create(Provider<CollectionClient> clientProvider) {
    return new UserDetailRepo_Factory(clientProvider);
  }
}
