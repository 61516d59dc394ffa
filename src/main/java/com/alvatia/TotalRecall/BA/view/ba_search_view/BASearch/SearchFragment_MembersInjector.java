/*
 * Puts an analytics object into the search fragment. injectMembers asks the stored provider for it
 * and assigns the fragment's trAnalytics field.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public SearchFragment_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new SearchFragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  /**
   * This static entry point sets the field with an explicit value, without going through the
   * provider.
   */
  public static void injectTrAnalytics(SearchFragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
