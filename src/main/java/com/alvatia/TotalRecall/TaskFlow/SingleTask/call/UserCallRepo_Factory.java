/*
 * Constructs a UserCallRepo each time get is called, passing in a CollectionClient taken from the
 * stored provider.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.call;

import com.alvatia.flavorClient.CollectionClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCallRepo_Factory implements Factory<UserCallRepo> {
  private final Provider<CollectionClient> clientProvider;

  public UserCallRepo_Factory(Provider<CollectionClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserCallRepo get() {
    return new UserCallRepo(clientProvider.get());
  }

  /**
   * Only wraps the provider, so no client is requested until get is invoked.
   */
  public static UserCallRepo_Factory create(Provider<CollectionClient> clientProvider) {
    return new UserCallRepo_Factory(clientProvider);
  }
}
