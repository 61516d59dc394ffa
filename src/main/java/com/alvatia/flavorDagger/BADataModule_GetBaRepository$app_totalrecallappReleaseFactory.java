/*
 * Provides BARepository to Dagger by delegating to the held BADataModule. create and the
 * constructor both just wrap a module, and the static proxy makes the call without a factory.
 */
package com.alvatia.flavorDagger;

import com.alvatia.TotalRecall.BA.BARepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetBaRepository$app_totalrecallappReleaseFactory implements Factory<BARepository> {
  private final BADataModule module;

  public BADataModule_GetBaRepository$app_totalrecallappReleaseFactory(BADataModule module) {
    this.module = module;
  }

  @Override
  public BARepository get() {
    return Preconditions.checkNotNull(
        module.getBaRepository$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetBaRepository$app_totalrecallappReleaseFactory create(
      BADataModule module) {
    return new BADataModule_GetBaRepository$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Same null check as get, for a module passed in.
   */
  public static BARepository proxyGetBaRepository$app_totalrecallappRelease(BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getBaRepository$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
