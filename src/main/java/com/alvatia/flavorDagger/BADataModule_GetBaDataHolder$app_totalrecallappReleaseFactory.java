/*
 * Hands BA_Data_Holder to Dagger by asking the held BADataModule. The static proxy makes the
 * identical call on a module passed in, without building a factory.
 */
package com.alvatia.flavorDagger;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetBaDataHolder$app_totalrecallappReleaseFactory implements Factory<BA_Data_Holder> {
  private final BADataModule module;

  public BADataModule_GetBaDataHolder$app_totalrecallappReleaseFactory(BADataModule module) {
    this.module = module;
  }

  @Override
  public BA_Data_Holder get() {
    return Preconditions.checkNotNull(
        module.getBaDataHolder$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetBaDataHolder$app_totalrecallappReleaseFactory create(
      BADataModule module) {
    return new BADataModule_GetBaDataHolder$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Performs the same null-checked module call as get.
   */
  public static BA_Data_Holder proxyGetBaDataHolder$app_totalrecallappRelease(BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getBaDataHolder$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
