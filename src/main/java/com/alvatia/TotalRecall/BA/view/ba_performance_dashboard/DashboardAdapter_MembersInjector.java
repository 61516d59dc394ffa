/*
 * Gives a DashboardAdapter its DimensionUtil. The provider is held from construction and read on
 * each injectMembers call.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard;

import com.alvatia.util.DimensionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardAdapter_MembersInjector implements MembersInjector<DashboardAdapter> {
  private final Provider<DimensionUtil> dimensionUtilProvider;

  public DashboardAdapter_MembersInjector(Provider<DimensionUtil> dimensionUtilProvider) {
    this.dimensionUtilProvider = dimensionUtilProvider;
  }

  public static MembersInjector<DashboardAdapter> create(
      Provider<DimensionUtil> dimensionUtilProvider) {
    return new DashboardAdapter_MembersInjector(dimensionUtilProvider);
  }

  @Override
  public void injectMembers(DashboardAdapter instance) {
    injectDimensionUtil(instance, dimensionUtilProvider.get());
  }

  public static void injectDimensionUtil(DashboardAdapter instance,
      DimensionUtil dimensionUtil) {
    // The field is written directly with whatever the provider returned, including null.
    instance.dimensionUtil = dimensionUtil;
  }
}
