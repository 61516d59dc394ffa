/*
 * Sets the pm field of a NetworkModule instance from a PreferencesManager provider. The provider
 * is stored at construction and queried only when injectMembers runs. injectMembers then passes
 * the fetched value to the static injectPm, which is the only field write here and can also be
 * called directly.
 */
package com.alvatia.dagger.module;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkModule_MembersInjector implements MembersInjector<NetworkModule> {
  private final Provider<PreferencesManager> pmProvider;

  public NetworkModule_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<NetworkModule> create(Provider<PreferencesManager> pmProvider) {
    return new NetworkModule_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(NetworkModule instance) {
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(NetworkModule instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
