/*
 * Sets the single pm field of an SmsUtils from a Dagger provider. injectMembers calls get() once
 * per call and passes the PreferencesManager to the static setter, which can also assign one
 * directly.
 */
package com.alvatia.AppWiseUtis.Sms;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsUtils_MembersInjector implements MembersInjector<SmsUtils> {
  private final Provider<PreferencesManager> pmProvider;

  public SmsUtils_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<SmsUtils> create(Provider<PreferencesManager> pmProvider) {
    return new SmsUtils_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(SmsUtils instance) {
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(SmsUtils instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
