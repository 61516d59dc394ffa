/*
 * Creates a new WorkManagerRepo on every get() call, passing the product client and then the
 * analytics value obtained from the two stored providers at that time. Nothing is cached here, so
 * each call returns a distinct repository object; create is a static shorthand for the
 * constructor.
 */
package com.alvatia.TotalRecall.BA.view.documents_view;

import com.alvatia.client.ProductClient;
import com.alvatia.util.AllAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for {@link WorkManagerRepo}.
 */
public final class WorkManagerRepo_Factory implements Factory<WorkManagerRepo> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public WorkManagerRepo_Factory(
      Provider<ProductClient> mProductClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  @Override
  public WorkManagerRepo get() {
    return new WorkManagerRepo(mProductClientProvider.get(), trAnalyticsProvider.get());
  }

  public static WorkManagerRepo_Factory create(
      Provider<ProductClient> mProductClientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new WorkManagerRepo_Factory(mProductClientProvider, trAnalyticsProvider);
  }
}
