/*
 * Builds FileUploadRepository instances on request, passing the constructor a ProductClient taken
 * from the stored provider.
 */
package com.alvatia.work;

import com.alvatia.client.ProductClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadRepository_Factory implements Factory<FileUploadRepository> {
  private final Provider<ProductClient> clientProvider;

  public FileUploadRepository_Factory(Provider<ProductClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FileUploadRepository get() {
    // Nothing is cached here, so each get() yields a new repository and a new provider lookup.
    return new FileUploadRepository(clientProvider.get());
  }

  public static FileUploadRepository_Factory create(Provider<ProductClient> clientProvider) {
    return new FileUploadRepository_Factory(clientProvider);
  }
}
