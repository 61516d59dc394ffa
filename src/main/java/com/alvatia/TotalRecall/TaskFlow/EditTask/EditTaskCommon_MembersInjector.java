/*
 * Sets the remote-config field of an existing EditTaskCommon: injectMembers fetches the value from
 * the provider and passes it to the static setter, which assigns it directly.
 */
package com.alvatia.TotalRecall.TaskFlow.EditTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTaskCommon_MembersInjector implements MembersInjector<EditTaskCommon> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public EditTaskCommon_MembersInjector(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<EditTaskCommon> create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new EditTaskCommon_MembersInjector(firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(EditTaskCommon instance) {
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
  }

  /**
   * Because the field is written directly, it cannot be private in EditTaskCommon. Being public
   * and static, this setter can also place a config without going through a provider.
   */
  public static void injectFirebaseRemoteConfig(EditTaskCommon instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }
}
