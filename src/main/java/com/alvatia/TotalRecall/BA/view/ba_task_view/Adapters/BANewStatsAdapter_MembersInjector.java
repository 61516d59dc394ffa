/*
 * Sets the dimensionUtil field of a BANewStatsAdapter from a DimensionUtil provider, as a Dagger
 * MembersInjector. The provider is held from construction but is asked for a value only when
 * injectMembers runs, so each injection gets whatever the provider returns at that moment.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters;

import com.alvatia.util.DimensionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BANewStatsAdapter_MembersInjector implements MembersInjector<BANewStatsAdapter> {
  private final Provider<DimensionUtil> dimensionUtilProvider;

  public BANewStatsAdapter_MembersInjector(Provider<DimensionUtil> dimensionUtilProvider) {
    this.dimensionUtilProvider = dimensionUtilProvider;
  }

  public static MembersInjector<BANewStatsAdapter> create(
      Provider<DimensionUtil> dimensionUtilProvider) {
    return new BANewStatsAdapter_MembersInjector(dimensionUtilProvider);
  }

  @Override
  public void injectMembers(BANewStatsAdapter instance) {
    injectDimensionUtil(instance, dimensionUtilProvider.get());
  }

  public static void injectDimensionUtil(
      BANewStatsAdapter instance, DimensionUtil dimensionUtil) {
    instance.dimensionUtil = dimensionUtil;
  }
}
