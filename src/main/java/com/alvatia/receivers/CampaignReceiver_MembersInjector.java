/*
 * Dagger's injector for CampaignReceiver: on injectMembers it takes one PreferencesManager from
 * its provider and assigns it to the receiver's pm. The system constructs receivers itself, so
 * onReceive sets the field this way through App.appComponent.inject before it reads pm.
 */
package com.alvatia.receivers;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns only the pm field of an existing CampaignReceiver.
 */
public final class CampaignReceiver_MembersInjector implements MembersInjector<CampaignReceiver> {
  private final Provider<PreferencesManager> pmProvider;

  public CampaignReceiver_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<CampaignReceiver> create(Provider<PreferencesManager> pmProvider) {
    return new CampaignReceiver_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(CampaignReceiver instance) {
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(CampaignReceiver instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
