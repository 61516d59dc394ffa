/*
 * Populates five fields of an existing UserDocs object: collection client, chat message utilities,
 * analytics, preferences manager and view-model factory. The constructor, or the static create
 * wrapper, stores one provider per field; injectMembers later asks each provider for a value and
 * routes it to the matching static setter. The setters are public, so a caller can assign any
 * single field with its own value without building the injector.
 */
package com.alvatia.TotalRecall.BA.view.documents_view;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.flavorDagger.ViewModelFactory;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDocs_MembersInjector implements MembersInjector<UserDocs> {
  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * All five parameters are providers of distinct types, so swapping two is a compile error;
   * create forwards them in this same order.
   */
  public UserDocs_MembersInjector(
      Provider<CollectionClient> collectionClientProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<AllAnalytics> trAnalyticsProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.collectionClientProvider = collectionClientProvider;
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.pmProvider = pmProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserDocs> create(
      Provider<CollectionClient> collectionClientProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<AllAnalytics> trAnalyticsProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UserDocs_MembersInjector(
        collectionClientProvider, chatMessageUtilsProvider, trAnalyticsProvider, pmProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserDocs instance) {
    // Fields are filled in declaration order; if a provider's get() throws, the fields after it
    // are left unset on the instance.
    injectCollectionClient(instance, collectionClientProvider.get());
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectPm(instance, pmProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectCollectionClient(
      UserDocs instance, CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }

  public static void injectChatMessageUtils(
      UserDocs instance, ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }

  public static void injectTrAnalytics(
      UserDocs instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  public static void injectPm(
      UserDocs instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectViewModelFactory(
      UserDocs instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
