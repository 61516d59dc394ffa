/*
 * Supplies ApiCaller to Dagger through the BADataModule it wraps. create builds the factory, and
 * the static proxy runs the same module call without needing one.
 */
package com.alvatia.flavorDagger;

import com.alvatia.TotalRecall.ESign.ApiCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetApiCaller$app_totalrecallappReleaseFactory implements Factory<ApiCaller> {
  private final BADataModule module;

  public BADataModule_GetApiCaller$app_totalrecallappReleaseFactory(BADataModule module) {
    this.module = module;
  }

  @Override
  public ApiCaller get() {
    return Preconditions.checkNotNull(
        module.getApiCaller$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetApiCaller$app_totalrecallappReleaseFactory create(
      BADataModule module) {
    return new BADataModule_GetApiCaller$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Uses the same null check as get, applied to a caller-supplied module.
   */
  public static ApiCaller proxyGetApiCaller$app_totalrecallappRelease(BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getApiCaller$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
