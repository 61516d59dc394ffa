/*
 * Gives an existing LocationUtils its PreferencesManager: injectMembers fetches one from the
 * provider held since construction and passes it to injectPm, which assigns the field.
 */
package com.alvatia.LocationUtils;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUtils_MembersInjector implements MembersInjector<LocationUtils> {
  private final Provider<PreferencesManager> pmProvider;

  public LocationUtils_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<LocationUtils> create(Provider<PreferencesManager> pmProvider) {
    return new LocationUtils_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(LocationUtils instance) {
    // The provider is asked again on each call, so whether instances share one manager depends on
    // how it was bound.
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(LocationUtils instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
