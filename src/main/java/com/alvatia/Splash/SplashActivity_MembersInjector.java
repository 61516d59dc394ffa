/*
 * Gives a SplashActivity an AllAnalytics and a DimensionUtil. Providers for both are fixed when
 * the injector is built. injectMembers asks each for a value and writes it through its static
 * setter, analytics first and then dimension util, with nothing kept between calls.
 */
package com.alvatia.Splash;

import com.alvatia.util.AllAnalytics;
import com.alvatia.util.DimensionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<DimensionUtil> dimensionUtilProvider;

  public SplashActivity_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider,
      Provider<DimensionUtil> dimensionUtilProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.dimensionUtilProvider = dimensionUtilProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AllAnalytics> trAnalyticsProvider, Provider<DimensionUtil> dimensionUtilProvider) {
    return new SplashActivity_MembersInjector(trAnalyticsProvider, dimensionUtilProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // If dimensionUtilProvider fails, trAnalytics has already been assigned, so the activity can
    // end up half injected.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectDimensionUtil(instance, dimensionUtilProvider.get());
  }

  public static void injectTrAnalytics(SplashActivity instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  public static void injectDimensionUtil(SplashActivity instance, DimensionUtil dimensionUtil) {
    instance.dimensionUtil = dimensionUtil;
  }
}
