/*
 * Sets the pm field of an UploadDataUtil from a Dagger provider of PreferencesManager. The
 * provider is stored at construction and asked for a value only when injectMembers runs, which
 * then writes that value through the static setter injectPm.
 */
package com.alvatia.AppWiseUtis;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadDataUtil_MembersInjector implements MembersInjector<UploadDataUtil> {
  private final Provider<PreferencesManager> pmProvider;

  public UploadDataUtil_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<UploadDataUtil> create(
      Provider<PreferencesManager> pmProvider) {
    return new UploadDataUtil_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(UploadDataUtil instance) {
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(UploadDataUtil instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
