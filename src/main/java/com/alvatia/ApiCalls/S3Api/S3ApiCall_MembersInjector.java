package com.alvatia.ApiCalls.S3Api;

import com.alvatia.client.ProductClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns mProductClient on an existing S3ApiCall. The field is internal in Kotlin, which is public
 * on the JVM, so the direct write compiles.
 */
public final class S3ApiCall_MembersInjector implements MembersInjector<S3ApiCall> {
  private final Provider<ProductClient> mProductClientProvider;

  public S3ApiCall_MembersInjector(Provider<ProductClient> mProductClientProvider) {
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<S3ApiCall> create(Provider<ProductClient> mProductClientProvider) {
    return new S3ApiCall_MembersInjector(mProductClientProvider);
  }

  @Override
  public void injectMembers(S3ApiCall instance) {
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectMProductClient(S3ApiCall instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
