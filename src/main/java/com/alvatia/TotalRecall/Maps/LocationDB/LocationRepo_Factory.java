/*
 * Builds a LocationRepo from an analytics provider and a preferences provider, asking each for a
 * value on every get().
 */
package com.alvatia.TotalRecall.Maps.LocationDB;

import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for {@link LocationRepo}. The component wraps it in DoubleCheck, so only the
 * first get() of that wrapper reaches this factory.
 */
public final class LocationRepo_Factory implements Factory<LocationRepo> {
  private final Provider<AllAnalytics> analyticsProvider;

  private final Provider<PreferencesManager> pmProvider;

  /**
   * Only stores the providers; neither is called until get().
   */
  public LocationRepo_Factory(Provider<AllAnalytics> analyticsProvider,
      Provider<PreferencesManager> pmProvider) {
    this.analyticsProvider = analyticsProvider;
    this.pmProvider = pmProvider;
  }

  @Override
  public LocationRepo get() {
    // Arguments go in constructor order, analytics then preferences.
    return new LocationRepo(analyticsProvider.get(), pmProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static LocationRepo_Factory create(Provider<AllAnalytics> analyticsProvider,
      Provider<PreferencesManager> pmProvider) {
    return new LocationRepo_Factory(analyticsProvider, pmProvider);
  }
}
