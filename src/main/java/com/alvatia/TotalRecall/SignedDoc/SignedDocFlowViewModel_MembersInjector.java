package com.alvatia.TotalRecall.SignedDoc;

import com.alvatia.client.ProductClient;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignedDocFlowViewModel_MembersInjector implements MembersInjector<SignedDocFlowViewModel> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  private final Provider<PreferencesManager> pmProvider;

  /**
   * Parameters come in the order product client, chat utilities, preferences, and create passes
   * them on in the same order. Because all three types differ, a swapped pair will not type-check.
   */
  public SignedDocFlowViewModel_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<SignedDocFlowViewModel> create(
      Provider<ProductClient> mProductClientProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<PreferencesManager> pmProvider) {
    return new SignedDocFlowViewModel_MembersInjector(mProductClientProvider, chatMessageUtilsProvider, pmProvider);
  }

  @Override
  public void injectMembers(SignedDocFlowViewModel instance) {
    // Each get runs right before its own write, so if a later provider throws, the earlier fields
    // are already set.
    injectMProductClient(instance, mProductClientProvider.get());
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMProductClient(SignedDocFlowViewModel instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectChatMessageUtils(SignedDocFlowViewModel instance,
      ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }

  public static void injectPm(SignedDocFlowViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
