/*
 * Sets the FirebaseRemoteConfig field of an existing CommonFormActivity under Dagger's
 * MembersInjector contract. On every call, injectMembers asks the stored provider for a value and
 * hands it to the static setter.
 */
package com.alvatia.CommonForm;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonFormActivity_MembersInjector implements MembersInjector<CommonFormActivity> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public CommonFormActivity_MembersInjector(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<CommonFormActivity> create(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new CommonFormActivity_MembersInjector(firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(CommonFormActivity instance) {
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  /**
   * Static, so it can be called without an injector. It is a direct field write, so the field
   * cannot be private, and a second call overwrites the first value.
   */
  public static void injectFirebaseRemoteConfig(CommonFormActivity instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
