/*
 * Supplies AllAnalytics to Dagger by calling the stored AnalyticsModule. get works through the
 * held module, and the static proxy makes the same call on a module passed in.
 */
package com.alvatia.flavorDagger;

import com.alvatia.util.AllAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_GetTrAnalytics$app_totalrecallappReleaseFactory implements Factory<AllAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_GetTrAnalytics$app_totalrecallappReleaseFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AllAnalytics get() {
    return Preconditions.checkNotNull(
        module.getTrAnalytics$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_GetTrAnalytics$app_totalrecallappReleaseFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_GetTrAnalytics$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Applies the same null check as get, for callers that already hold a module.
   */
  public static AllAnalytics proxyGetTrAnalytics$app_totalrecallappRelease(AnalyticsModule instance) {
    return Preconditions.checkNotNull(
        instance.getTrAnalytics$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
