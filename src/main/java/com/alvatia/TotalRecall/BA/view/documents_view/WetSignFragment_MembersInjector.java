/*
 * Populates six fields of an existing WetSignFragment: chat message utilities, preferences
 * manager, product client, WorkManagerRepo, view-model factory and analytics. Providers are held
 * from the constructor or create, then injectMembers draws one value from each and writes it
 * through a public static setter per field. Every call to injectMembers draws fresh values, so
 * injecting the same fragment twice replaces all six fields with whatever the providers return at
 * that time.
 */
package com.alvatia.TotalRecall.BA.view.documents_view;

import com.alvatia.client.ProductClient;
import com.alvatia.flavorDagger.ViewModelFactory;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WetSignFragment_MembersInjector
    implements MembersInjector<WetSignFragment> {
  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<WorkManagerRepo> repoProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  /**
   * Parameters follow the same order as the fields and as the setter calls in injectMembers;
   * create forwards them unchanged.
   */
  public WetSignFragment_MembersInjector(
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider,
      Provider<WorkManagerRepo> repoProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
    this.repoProvider = repoProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<WetSignFragment> create(
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider,
      Provider<WorkManagerRepo> repoProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new WetSignFragment_MembersInjector(
        chatMessageUtilsProvider,
        pmProvider,
        mProductClientProvider,
        repoProvider,
        viewModelFactoryProvider,
        trAnalyticsProvider);
  }

  @Override
  public void injectMembers(WetSignFragment instance) {
    // Assignments run top to bottom; if any provider's get() throws, fields set before it keep
    // their new values and those after it keep their previous ones.
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
    injectRepo(instance, repoProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectChatMessageUtils(
      WetSignFragment instance, ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }

  public static void injectPm(
      WetSignFragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectMProductClient(
      WetSignFragment instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  /**
   * Takes a WorkManagerRepo, the same type UserDocsViewModel_Factory in this package passes to new
   * view models, and stores it on the fragment without any check.
   */
  public static void injectRepo(
      WetSignFragment instance, WorkManagerRepo repo) {
    instance.repo = repo;
  }

  public static void injectViewModelFactory(
      WetSignFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTrAnalytics(
      WetSignFragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
