/*
 * Exposes the FirebaseRemoteConfig returned by GenericModule as a factory with no provider inputs.
 * get calls getFirebaseRemoteConfig$app_totalrecallappRelease on the stored module for each
 * request and keeps no copy itself. A null result is rejected with a NullPointerException and the
 * fixed message. The static proxy applies the same check to a module the caller passes in.
 */
package com.alvatia.dagger.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory implements Factory<FirebaseRemoteConfig> {
  private final GenericModule module;

  public GenericModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory(
      GenericModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Any object sharing across calls comes from the module method or outer scoping, not from this
    // class.
    return Preconditions.checkNotNull(
        module.getFirebaseRemoteConfig$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GenericModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory create(
      GenericModule module) {
    return new GenericModule_GetFirebaseRemoteConfig$app_totalrecallappReleaseFactory(module);
  }

  public static FirebaseRemoteConfig proxyGetFirebaseRemoteConfig$app_totalrecallappRelease(
      GenericModule instance) {
    return Preconditions.checkNotNull(
        instance.getFirebaseRemoteConfig$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
