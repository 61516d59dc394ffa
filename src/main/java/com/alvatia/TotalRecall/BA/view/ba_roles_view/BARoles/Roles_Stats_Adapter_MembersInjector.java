/*
 * Injects a dimension helper into a stats adapter. The provider passed at construction is asked
 * for a value on each injectMembers call, and the result is written into the adapter's field.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles;

import com.alvatia.util.DimensionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Roles_Stats_Adapter_MembersInjector implements MembersInjector<Roles_Stats_Adapter> {
  private final Provider<DimensionUtil> dimensionUtilProvider;

  public Roles_Stats_Adapter_MembersInjector(Provider<DimensionUtil> dimensionUtilProvider) {
    this.dimensionUtilProvider = dimensionUtilProvider;
  }

  public static MembersInjector<Roles_Stats_Adapter> create(
      Provider<DimensionUtil> dimensionUtilProvider) {
    return new Roles_Stats_Adapter_MembersInjector(dimensionUtilProvider);
  }

  @Override
  public void injectMembers(Roles_Stats_Adapter instance) {
    injectDimensionUtil(instance, dimensionUtilProvider.get());
  }

  public static void injectDimensionUtil(Roles_Stats_Adapter instance,
      DimensionUtil dimensionUtil) {
    // This direct assignment requires the adapter's field to be visible within this package.
    instance.dimensionUtil = dimensionUtil;
  }
}
