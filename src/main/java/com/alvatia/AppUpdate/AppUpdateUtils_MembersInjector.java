/*
 * Sets the preferencesManager field of an AppUpdateUtils from a Dagger provider. injectMembers
 * takes one value from the provider on each call and hands it to the static setter, which can also
 * be used alone to assign a PreferencesManager without any provider.
 */
package com.alvatia.AppUpdate;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateUtils_MembersInjector implements MembersInjector<AppUpdateUtils> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppUpdateUtils_MembersInjector(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<AppUpdateUtils> create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppUpdateUtils_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(AppUpdateUtils instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(AppUpdateUtils instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
