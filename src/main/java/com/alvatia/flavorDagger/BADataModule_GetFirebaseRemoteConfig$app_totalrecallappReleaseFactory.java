/*
 * Supplies FirebaseRemoteConfig to Dagger by calling the wrapped BADataModule. The instance goes
 * through get, and the static proxy serves callers that already hold a module.
 */
package com.alvatia.flavorDagger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory implements Factory<FirebaseRemoteConfig> {
  private final BADataModule module;

  public BADataModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory(
      BADataModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return Preconditions.checkNotNull(
        module.getFirebaseRemoteConfig$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory create(
      BADataModule module) {
    return new BADataModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory(module);
  }

  /**
   * Runs the same null-checked module call as get.
   */
  public static FirebaseRemoteConfig proxyGetFirebaseRemoteConfig$app_totalrecallappRelease(
      BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getFirebaseRemoteConfig$app_totalrecallappRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
