/*
 * Dagger members injector for EncryptionInterceptor: it holds the PreferencesManager provider and,
 * on injectMembers, takes one value from it and writes that into the public lateinit field.
 */
package com.alvatia.util;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the preferencesManager field of an existing EncryptionInterceptor.
 */
public final class EncryptionInterceptor_MembersInjector implements MembersInjector<EncryptionInterceptor> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public EncryptionInterceptor_MembersInjector(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<EncryptionInterceptor> create(Provider<PreferencesManager> preferencesManagerProvider) {
    return new EncryptionInterceptor_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(EncryptionInterceptor instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Static so a component can assign a PreferencesManager it already holds, with no provider
   * involved.
   */
  public static void injectPreferencesManager(EncryptionInterceptor instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
