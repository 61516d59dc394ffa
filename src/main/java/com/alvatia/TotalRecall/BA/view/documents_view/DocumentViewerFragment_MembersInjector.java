/*
 * Sets the analytics field of an existing DocumentViewerFragment: the provider given to create or
 * the constructor is asked for a value each time injectMembers runs, and that value is written
 * through injectTrAnalytics, which other code may call directly with any instance and value.
 */
package com.alvatia.TotalRecall.BA.view.documents_view;

import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentViewerFragment_MembersInjector
    implements MembersInjector<DocumentViewerFragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  public DocumentViewerFragment_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<DocumentViewerFragment> create(Provider<AllAnalytics> trAnalyticsProvider) {
    return new DocumentViewerFragment_MembersInjector(trAnalyticsProvider);
  }

  @Override
  public void injectMembers(DocumentViewerFragment instance) {
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectTrAnalytics(DocumentViewerFragment instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
