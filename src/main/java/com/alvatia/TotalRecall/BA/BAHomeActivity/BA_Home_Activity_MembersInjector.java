/*
 * Supplies an existing BA_Home_Activity with its DimensionUtil for Dagger's member injection. The
 * provider kept at construction is asked for a value on every injectMembers call, and that value
 * is assigned directly to the activity's field, which must therefore be visible from this package.
 */
package com.alvatia.TotalRecall.BA.BAHomeActivity;

import com.alvatia.util.DimensionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Home_Activity_MembersInjector implements MembersInjector<BA_Home_Activity> {
  private final Provider<DimensionUtil> dimensionUtilProvider;

  public BA_Home_Activity_MembersInjector(Provider<DimensionUtil> dimensionUtilProvider) {
    this.dimensionUtilProvider = dimensionUtilProvider;
  }

  public static MembersInjector<BA_Home_Activity> create(
      Provider<DimensionUtil> dimensionUtilProvider) {
    return new BA_Home_Activity_MembersInjector(dimensionUtilProvider);
  }

  @Override
  public void injectMembers(BA_Home_Activity instance) {
    injectDimensionUtil(instance, dimensionUtilProvider.get());
  }

  public static void injectDimensionUtil(BA_Home_Activity instance,
      DimensionUtil dimensionUtil) {
    instance.dimensionUtil = dimensionUtil;
  }
}
