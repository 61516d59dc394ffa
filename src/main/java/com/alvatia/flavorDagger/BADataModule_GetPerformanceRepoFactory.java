/*
 * Provides PerformanceRepo to Dagger from the held BADataModule's getPerformanceRepo. The static
 * proxy performs the same call on a module passed in.
 */
package com.alvatia.flavorDagger;

import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetPerformanceRepoFactory implements Factory<PerformanceRepo> {
  private final BADataModule module;

  public BADataModule_GetPerformanceRepoFactory(BADataModule module) {
    this.module = module;
  }

  @Override
  public PerformanceRepo get() {
    return Preconditions.checkNotNull(
        module.getPerformanceRepo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetPerformanceRepoFactory create(BADataModule module) {
    return new BADataModule_GetPerformanceRepoFactory(module);
  }

  /**
   * Same null-checked call as get, on a caller's module.
   */
  public static PerformanceRepo proxyGetPerformanceRepo(BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getPerformanceRepo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
