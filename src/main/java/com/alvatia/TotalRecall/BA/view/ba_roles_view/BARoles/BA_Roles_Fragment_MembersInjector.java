/*
 * Supplies a roles fragment with its analytics and preferences objects through Dagger member
 * injection. The two providers are kept from construction. injectMembers pulls one value from each
 * and assigns the fragment's fields, analytics first, then preferences.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles;

import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Roles_Fragment_MembersInjector implements MembersInjector<BA_Roles_Fragment> {
  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<PreferencesManager> pmProvider;

  public BA_Roles_Fragment_MembersInjector(Provider<AllAnalytics> trAnalyticsProvider,
      Provider<PreferencesManager> pmProvider) {
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<BA_Roles_Fragment> create(Provider<AllAnalytics> trAnalyticsProvider,
      Provider<PreferencesManager> pmProvider) {
    return new BA_Roles_Fragment_MembersInjector(trAnalyticsProvider, pmProvider);
  }

  @Override
  public void injectMembers(BA_Roles_Fragment instance) {
    // The static setters take plain values, so a caller can set either field without a provider.
    // Because the fields are written from this class, they cannot be private in the fragment.
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectTrAnalytics(BA_Roles_Fragment instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  public static void injectPm(BA_Roles_Fragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
