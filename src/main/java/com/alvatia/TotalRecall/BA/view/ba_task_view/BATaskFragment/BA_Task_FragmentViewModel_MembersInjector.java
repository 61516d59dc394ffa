/*
 * Supplies a BA_Task_FragmentViewModel with its repository, data holder, preferences manager and
 * analytics objects through field injection, as a Dagger MembersInjector. The four providers are
 * kept from construction, and injectMembers calls get on each in a fixed order, passing every
 * result to a matching static setter that writes one field. The view model must already exist
 * before this runs, and its fields stay unset until injectMembers is called.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Task_FragmentViewModel_MembersInjector
    implements MembersInjector<BA_Task_FragmentViewModel> {
  /**
   * Provider for the BARepository that ends up in the view model's loader field; the names differ,
   * so look for loader, not repository, in the target class.
   */
  private final Provider<BARepository> loaderProvider;

  private final Provider<BA_Data_Holder> dataHolderProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BA_Task_FragmentViewModel_MembersInjector(
      Provider<BARepository> loaderProvider,
      Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.loaderProvider = loaderProvider;
    this.dataHolderProvider = dataHolderProvider;
    this.pmProvider = pmProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BA_Task_FragmentViewModel> create(
      Provider<BARepository> loaderProvider,
      Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BA_Task_FragmentViewModel_MembersInjector(
        loaderProvider, dataHolderProvider, pmProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BA_Task_FragmentViewModel instance) {
    // Each get happens here, at injection time, so a provider that throws leaves the earlier
    // fields set and the later ones untouched.
    injectLoader(instance, loaderProvider.get());
    injectDataHolder(instance, dataHolderProvider.get());
    injectPm(instance, pmProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectLoader(
      BA_Task_FragmentViewModel instance, BARepository loader) {
    instance.loader = loader;
  }

  public static void injectDataHolder(
      BA_Task_FragmentViewModel instance, BA_Data_Holder dataHolder) {
    instance.dataHolder = dataHolder;
  }

  public static void injectPm(
      BA_Task_FragmentViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectTrAnalytics(
      BA_Task_FragmentViewModel instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
