/*
 * Copies three dependencies from providers into the fields of a SignedDocFlow that already exists.
 * Each injectMembers call asks every provider for a value and hands it to a static setter that
 * assigns the field directly, so those fields must be visible within this package.
 */
package com.alvatia.TotalRecall.ESign.signeddocs;

import com.alvatia.client.ProductClient;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.ChatMessageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mProductClient, collecitonClient (spelled as the field is) and chatMessageUtils on an existing
 * SignedDocFlow.
 */
public final class SignedDocFlow_MembersInjector implements MembersInjector<SignedDocFlow> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<CollectionClient> collecitonClientProvider;

  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public SignedDocFlow_MembersInjector(Provider<ProductClient> mProductClientProvider, Provider<CollectionClient> collecitonClientProvider, Provider<ChatMessageUtils> chatMessageUtilsProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.collecitonClientProvider = collecitonClientProvider;
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
  }

  public static MembersInjector<SignedDocFlow> create(Provider<ProductClient> mProductClientProvider, Provider<CollectionClient> collecitonClientProvider, Provider<ChatMessageUtils> chatMessageUtilsProvider) {
    return new SignedDocFlow_MembersInjector(mProductClientProvider, collecitonClientProvider, chatMessageUtilsProvider);
  }

  @Override
  public void injectMembers(SignedDocFlow instance) {
    // Whether two injected instances share one client depends on how the provider is scoped. A
    // provider that throws leaves the fields after it unset.
    injectMProductClient(instance, mProductClientProvider.get());
    injectCollecitonClient(instance, collecitonClientProvider.get());
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
  }

  /**
   * Public and static, so a component can assign a value it already holds without going through a
   * provider.
   */
  public static void injectMProductClient(SignedDocFlow instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectCollecitonClient(SignedDocFlow instance, CollectionClient collecitonClient) {
    instance.collecitonClient = collecitonClient;
  }

  public static void injectChatMessageUtils(SignedDocFlow instance, ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }
}
