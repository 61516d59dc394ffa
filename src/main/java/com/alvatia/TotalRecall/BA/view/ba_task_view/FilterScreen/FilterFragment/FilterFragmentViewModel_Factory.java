/*
 * Builds FilterFragmentViewModel instances for Dagger by constructor injection. Each get call
 * fetches a BARepository from the provider and returns a new view model around it, and create is a
 * static shortcut to the constructor.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment;

import com.alvatia.TotalRecall.BA.BARepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterFragmentViewModel_Factory implements Factory<FilterFragmentViewModel> {
  private final Provider<BARepository> repoProvider;

  public FilterFragmentViewModel_Factory(Provider<BARepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public FilterFragmentViewModel get() {
    return new FilterFragmentViewModel(repoProvider.get());
  }

  public static FilterFragmentViewModel_Factory create(Provider<BARepository> repoProvider) {
    return new FilterFragmentViewModel_Factory(repoProvider);
  }
}
