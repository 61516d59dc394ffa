/*
 * Fills four fields of an existing BA_Home_Activity_ViewModel for Dagger's member injection: pm,
 * loader, holder and trAnalytics. The constructor stores one provider per field. injectMembers
 * pulls one value from each provider in that order and passes it to the matching static setter,
 * which assigns it straight to the view model.
 */
package com.alvatia.TotalRecall.BA.BAHomeActivity;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Home_Activity_ViewModel_MembersInjector implements MembersInjector<BA_Home_Activity_ViewModel> {
  private final Provider<PreferencesManager> pmProvider;

  /**
   * Supplies the BARepository that ends up in the field named loader, so the provider and field
   * names differ from the type name.
   */
  private final Provider<BARepository> loaderProvider;

  private final Provider<BA_Data_Holder> holderProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BA_Home_Activity_ViewModel_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<BARepository> loaderProvider, Provider<BA_Data_Holder> holderProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.pmProvider = pmProvider;
    this.loaderProvider = loaderProvider;
    this.holderProvider = holderProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BA_Home_Activity_ViewModel> create(
      Provider<PreferencesManager> pmProvider, Provider<BARepository> loaderProvider,
      Provider<BA_Data_Holder> holderProvider, Provider<AllAnalytics> trAnalyticsProvider) {
    return new BA_Home_Activity_ViewModel_MembersInjector(pmProvider, loaderProvider, holderProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BA_Home_Activity_ViewModel instance) {
    injectPm(instance, pmProvider.get());
    injectLoader(instance, loaderProvider.get());
    injectHolder(instance, holderProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectPm(BA_Home_Activity_ViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectLoader(BA_Home_Activity_ViewModel instance, BARepository loader) {
    instance.loader = loader;
  }

  public static void injectHolder(BA_Home_Activity_ViewModel instance, BA_Data_Holder holder) {
    instance.holder = holder;
  }

  public static void injectTrAnalytics(BA_Home_Activity_ViewModel instance,
      AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
