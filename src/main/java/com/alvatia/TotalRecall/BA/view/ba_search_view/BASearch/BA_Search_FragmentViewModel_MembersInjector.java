/*
 * Wires the search view model with a data holder and a repository through two providers captured
 * at construction. injectMembers resolves them in order: the data holder first, then the
 * repository, which is stored as loader. Each static setter performs one of those assignments on
 * its own, so a caller can set a single field.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the search view model's data holder and repository fields directly, so the fields need package visibility.
 */
public final class BA_Search_FragmentViewModel_MembersInjector implements MembersInjector<BA_Search_FragmentViewModel> {
  private final Provider<BA_Data_Holder> data_holderProvider;

  private final Provider<BARepository> loaderProvider;

  public BA_Search_FragmentViewModel_MembersInjector(
      Provider<BA_Data_Holder> data_holderProvider, Provider<BARepository> loaderProvider) {
    this.data_holderProvider = data_holderProvider;
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<BA_Search_FragmentViewModel> create(
      Provider<BA_Data_Holder> data_holderProvider, Provider<BARepository> loaderProvider) {
    return new BA_Search_FragmentViewModel_MembersInjector(data_holderProvider, loaderProvider);
  }

  @Override
  public void injectMembers(BA_Search_FragmentViewModel instance) {
    injectData_holder(instance, data_holderProvider.get());
    // If the repository provider throws, the exception propagates and only the data holder has
    // been assigned.
    injectLoader(instance, loaderProvider.get());
  }

  public static void injectData_holder(BA_Search_FragmentViewModel instance,
      BA_Data_Holder data_holder) {
    instance.data_holder = data_holder;
  }

  public static void injectLoader(BA_Search_FragmentViewModel instance, BARepository loader) {
    instance.loader = loader;
  }
}
