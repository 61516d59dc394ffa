/*
 * Fills the CollectionClient field of an existing PerformanceRepo. The PerformanceViewModel
 * factory in this package builds view models from a PerformanceRepo.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceRepo_MembersInjector implements MembersInjector<PerformanceRepo> {
  private final Provider<CollectionClient> clientProvider;

  public PerformanceRepo_MembersInjector(Provider<CollectionClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<PerformanceRepo> create(Provider<CollectionClient> clientProvider) {
    return new PerformanceRepo_MembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(PerformanceRepo instance) {
    // Only the client field is touched here. Any other state of the repo is left as it was.
    injectClient(instance, clientProvider.get());
  }

  public static void injectClient(PerformanceRepo instance,
      CollectionClient client) {
    instance.client = client;
  }
}
