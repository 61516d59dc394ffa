/*
 * Injects three dependencies into the task card view model: a repository stored as loader, a data
 * holder and a preferences manager. The constructor and create keep the three providers.
 * injectMembers fetches each one and assigns the matching field in that order. The static setters
 * let any single field be set on its own with a given value.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_TaskFragmentCardViewModel_MembersInjector implements MembersInjector<BA_TaskFragmentCardViewModel> {
  private final Provider<BARepository> loaderProvider;

  private final Provider<BA_Data_Holder> dataHolderProvider;

  private final Provider<PreferencesManager> pmProvider;

  public BA_TaskFragmentCardViewModel_MembersInjector(Provider<BARepository> loaderProvider,
      Provider<BA_Data_Holder> dataHolderProvider, Provider<PreferencesManager> pmProvider) {
    this.loaderProvider = loaderProvider;
    this.dataHolderProvider = dataHolderProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<BA_TaskFragmentCardViewModel> create(
      Provider<BARepository> loaderProvider, Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider) {
    return new BA_TaskFragmentCardViewModel_MembersInjector(loaderProvider, dataHolderProvider, pmProvider);
  }

  @Override
  public void injectMembers(BA_TaskFragmentCardViewModel instance) {
    // The order is repository, data holder, then preferences. If a later provider throws, the
    // earlier fields are already set and the rest stay unassigned.
    injectLoader(instance, loaderProvider.get());
    injectDataHolder(instance, dataHolderProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectLoader(BA_TaskFragmentCardViewModel instance, BARepository loader) {
    instance.loader = loader;
  }

  public static void injectDataHolder(BA_TaskFragmentCardViewModel instance,
      BA_Data_Holder dataHolder) {
    instance.dataHolder = dataHolder;
  }

  /**
   * Like the other setters, this writes the field directly, so the field has to be reachable from
   * this package.
   */
  public static void injectPm(BA_TaskFragmentCardViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
