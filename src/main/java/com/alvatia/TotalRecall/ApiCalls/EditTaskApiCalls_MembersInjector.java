/*
 * Sets four dependency fields on an existing EditTaskApiCalls object for Dagger's member
 * injection. The four providers are kept by the constructor, or by create, which only forwards to
 * it. Each injectMembers call then takes one value from each provider and passes it to the static
 * setter for that field. The static setters can also be called alone to set a single field without
 * building an injector.
 */
package com.alvatia.TotalRecall.ApiCalls;

import com.alvatia.client.ProductClient;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTaskApiCalls_MembersInjector implements MembersInjector<EditTaskApiCalls> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<CollectionClient> mCollectionClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  public EditTaskApiCalls_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.mCollectionClientProvider = mCollectionClientProvider;
    this.pmProvider = pmProvider;
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
  }

  public static MembersInjector<EditTaskApiCalls> create(
      Provider<ProductClient> mProductClientProvider,
      Provider<CollectionClient> mCollectionClientProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider) {
    return new EditTaskApiCalls_MembersInjector(mProductClientProvider, mCollectionClientProvider, pmProvider, chatMessageUtilsProvider);
  }

  @Override
  public void injectMembers(EditTaskApiCalls instance) {
    injectMProductClient(instance, mProductClientProvider.get());
    injectMCollectionClient(instance, mCollectionClientProvider.get());
    injectPm(instance, pmProvider.get());
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
  }

  public static void injectMProductClient(EditTaskApiCalls instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectMCollectionClient(EditTaskApiCalls instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }

  public static void injectPm(EditTaskApiCalls instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  /**
   * This setter comes last in the injection order, so if an earlier provider throws, this field is
   * left unset.
   */
  public static void injectChatMessageUtils(EditTaskApiCalls instance,
      ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }
}
