/*
 * Provides DimensionUtil to Dagger by asking the held BADataModule. The static proxy repeats the
 * call for a module supplied by the caller, without building a factory.
 */
package com.alvatia.flavorDagger;

import com.alvatia.util.DimensionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetDimensionsKeeper$app_totalrecallappReleaseFactory implements Factory<DimensionUtil> {
  private final BADataModule module;

  public BADataModule_GetDimensionsKeeper$app_totalrecallappReleaseFactory(BADataModule module) {
    this.module = module;
  }

  @Override
  public DimensionUtil get() {
    return Preconditions.checkNotNull(
        module.getDimensionsKeeper$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetDimensionsKeeper$app_totalrecallappReleaseFactory create(
      BADataModule module) {
    return new BADataModule_GetDimensionsKeeper$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Same null check as get, applied to the given module.
   */
  public static DimensionUtil proxyGetDimensionsKeeper$app_totalrecallappRelease(BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getDimensionsKeeper$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
