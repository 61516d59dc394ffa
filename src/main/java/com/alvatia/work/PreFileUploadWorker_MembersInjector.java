/*
 * Gives a PreFileUploadWorker its productClient field. A BaseClient provider is stored at
 * construction, and injectMembers fetches one client per call and passes it to the static setter.
 */
package com.alvatia.work;

import com.alvatia.client.BaseClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreFileUploadWorker_MembersInjector
    implements MembersInjector<PreFileUploadWorker> {
  private final Provider<BaseClient> productClientProvider;

  public PreFileUploadWorker_MembersInjector(Provider<BaseClient> productClientProvider) {
    this.productClientProvider = productClientProvider;
  }

  public static MembersInjector<PreFileUploadWorker> create(
      Provider<BaseClient> productClientProvider) {
    return new PreFileUploadWorker_MembersInjector(productClientProvider);
  }

  @Override
  public void injectMembers(PreFileUploadWorker instance) {
    injectProductClient(instance, productClientProvider.get());
  }

  public static void injectProductClient(PreFileUploadWorker instance, BaseClient productClient) {
    // The worker's productClient field must remain accessible from this package, since it is
    // assigned directly here.
    instance.productClient = productClient;
  }
}
