/*
 * Supplies a MyAndroidFirebaseInstanceIdService with its PreferencesManager: injectMembers fetches
 * one from the provider stored at construction and stores it with injectPm.
 */
package com.alvatia.Services;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAndroidFirebaseInstanceIdService_MembersInjector implements MembersInjector<MyAndroidFirebaseInstanceIdService> {
  private final Provider<PreferencesManager> pmProvider;

  public MyAndroidFirebaseInstanceIdService_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<MyAndroidFirebaseInstanceIdService> create(Provider<PreferencesManager> pmProvider) {
    return new MyAndroidFirebaseInstanceIdService_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(MyAndroidFirebaseInstanceIdService instance) {
    injectPm(instance, pmProvider.get());
  }

  /**
   * A single direct field write, static so the service's field can be set without building an
   * injector; calling it twice keeps the last value.
   */
  public static void injectPm(MyAndroidFirebaseInstanceIdService instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
