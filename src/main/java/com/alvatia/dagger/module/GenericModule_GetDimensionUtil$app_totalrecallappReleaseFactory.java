/*
 * Exposes the DimensionUtil returned by GenericModule as a factory that needs no other
 * dependencies. Every get call goes to getDimensionUtil$app_totalrecallappRelease on the stored
 * module. A null result is converted into a NullPointerException with the fixed message. The
 * static proxy does the same work for a caller-supplied module instance.
 */
package com.alvatia.dagger.module;

import com.alvatia.util.DimensionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericModule_GetDimensionUtil$app_totalrecallappReleaseFactory implements Factory<DimensionUtil> {
  private final GenericModule module;

  public GenericModule_GetDimensionUtil$app_totalrecallappReleaseFactory(GenericModule module) {
    this.module = module;
  }

  @Override
  public DimensionUtil get() {
    return Preconditions.checkNotNull(
        module.getDimensionUtil$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GenericModule_GetDimensionUtil$app_totalrecallappReleaseFactory create(
      GenericModule module) {
    return new GenericModule_GetDimensionUtil$app_totalrecallappReleaseFactory(module);
  }

  public static DimensionUtil proxyGetDimensionUtil$app_totalrecallappRelease(
      GenericModule instance) {
    return Preconditions.checkNotNull(
        instance.getDimensionUtil$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
