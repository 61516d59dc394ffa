/*
 * Assigns a CommonListView its CollectionClient, AllAnalytics and ViewModelFactory. The
 * constructor or create captures three Providers, and injectMembers takes one value from each and
 * passes it to the matching static setter, which writes the view's field directly.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.flavorDagger.ViewModelFactory;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on CommonListView.
 */
public final class CommonListView_MembersInjector implements MembersInjector<CommonListView> {
  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CommonListView_MembersInjector(Provider<CollectionClient> collectionClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.collectionClientProvider = collectionClientProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CommonListView> create(
      Provider<CollectionClient> collectionClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CommonListView_MembersInjector(collectionClientProvider, trAnalyticsProvider, viewModelFactoryProvider);
  }

  /**
   * Fields are set in the order client, analytics, factory, and a failing get() leaves the later
   * fields unset. Values are fetched on each call, so two injected views share objects only if the
   * bindings return the same ones.
   */
  @Override
  public void injectMembers(CommonListView instance) {
    injectCollectionClient(instance, collectionClientProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectCollectionClient(CommonListView instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }

  public static void injectTrAnalytics(CommonListView instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  /**
   * The setters bypass the Provider entirely, which lets a caller supply a specific factory such
   * as a test double.
   */
  public static void injectViewModelFactory(CommonListView instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
