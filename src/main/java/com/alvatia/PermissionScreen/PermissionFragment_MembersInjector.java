/*
 * Supplies a PermissionFragment with a ProductClient and a ChatMessageUtils under Dagger's
 * MembersInjector contract. Both providers are kept from construction. injectMembers asks each for
 * one value per call and routes them to two static setters, client first and then message utils.
 * Each setter is a bare field write that can also be called alone.
 */
package com.alvatia.PermissionScreen;

import com.alvatia.client.ProductClient;
import com.alvatia.util.ChatMessageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionFragment_MembersInjector implements MembersInjector<PermissionFragment> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<ChatMessageUtils> messageUtilsProvider;

  public PermissionFragment_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<ChatMessageUtils> messageUtilsProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.messageUtilsProvider = messageUtilsProvider;
  }

  public static MembersInjector<PermissionFragment> create(
      Provider<ProductClient> mProductClientProvider,
      Provider<ChatMessageUtils> messageUtilsProvider) {
    return new PermissionFragment_MembersInjector(mProductClientProvider, messageUtilsProvider);
  }

  @Override
  public void injectMembers(PermissionFragment instance) {
    // Fields are set one after another, so if the second provider throws, the fragment is left
    // with its client set but no message utils.
    injectMProductClient(instance, mProductClientProvider.get());
    injectMessageUtils(instance, messageUtilsProvider.get());
  }

  public static void injectMProductClient(PermissionFragment instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectMessageUtils(PermissionFragment instance,
      ChatMessageUtils messageUtils) {
    instance.messageUtils = messageUtils;
  }
}
