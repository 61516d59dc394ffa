/*
 * Supplies BANotificationSharingHelper to Dagger from the wrapped BADataModule. The instance path
 * goes through get, and the static proxy lets code that already holds a module make the same call
 * directly.
 */
package com.alvatia.flavorDagger;

import com.alvatia.TotalRecall.BA.BANotificationSharingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetBaNotificationAndSharingHelper$app_totalrecallappReleaseFactory implements Factory<BANotificationSharingHelper> {
  private final BADataModule module;

  public BADataModule_GetBaNotificationAndSharingHelper$app_totalrecallappReleaseFactory(
      BADataModule module) {
    this.module = module;
  }

  @Override
  public BANotificationSharingHelper get() {
    return Preconditions.checkNotNull(
        module.getBaNotificationAndSharingHelper$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetBaNotificationAndSharingHelper$app_totalrecallappReleaseFactory create(
      BADataModule module) {
    return new BADataModule_GetBaNotificationAndSharingHelper$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Runs the same null-checked call as get, on the module argument.
   */
  public static BANotificationSharingHelper proxyGetBaNotificationAndSharingHelper$app_totalrecallappRelease(
      BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getBaNotificationAndSharingHelper$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
