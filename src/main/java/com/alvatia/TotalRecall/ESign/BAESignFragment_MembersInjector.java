/*
 * Sets the preferences manager field of an existing BAESignFragment: injectMembers reads a value
 * from the provider stored at construction and writes it through injectPm, which can also be
 * called directly with any instance and value.
 */
package com.alvatia.TotalRecall.ESign;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BAESignFragment_MembersInjector implements MembersInjector<BAESignFragment> {
  private final Provider<PreferencesManager> pmProvider;

  public BAESignFragment_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<BAESignFragment> create(Provider<PreferencesManager> pmProvider) {
    return new BAESignFragment_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(BAESignFragment instance) {
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(BAESignFragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
