/*
 * Gives a PostUploadFileLinkingWorker its productClient field from a BaseClient provider fixed at
 * construction. injectMembers fetches one client per call and hands it to the static setter.
 */
package com.alvatia.work;

import com.alvatia.client.BaseClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostUploadFileLinkingWorker_MembersInjector
    implements MembersInjector<PostUploadFileLinkingWorker> {
  /**
   * The field is typed as BaseClient, so the worker receives whatever the BaseClient binding
   * resolves to, not necessarily a ProductClient.
   */
  private final Provider<BaseClient> productClientProvider;

  public PostUploadFileLinkingWorker_MembersInjector(Provider<BaseClient> productClientProvider) {
    this.productClientProvider = productClientProvider;
  }

  public static MembersInjector<PostUploadFileLinkingWorker> create(
      Provider<BaseClient> productClientProvider) {
    return new PostUploadFileLinkingWorker_MembersInjector(productClientProvider);
  }

  @Override
  public void injectMembers(PostUploadFileLinkingWorker instance) {
    injectProductClient(instance, productClientProvider.get());
  }

  public static void injectProductClient(PostUploadFileLinkingWorker instance,
      BaseClient productClient) {
    instance.productClient = productClient;
  }
}
