/*
 * Hands the last-state filter dialog a view-model factory. injectMembers asks the provider
 * captured at construction for a factory and writes it into the dialog's viewModelFactory field.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastStateFilterDialog_MembersInjector implements MembersInjector<LastStateFilterDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LastStateFilterDialog_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LastStateFilterDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LastStateFilterDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LastStateFilterDialog instance) {
    // There is one provider lookup per injectMembers call, and the injector keeps no copy of the
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LastStateFilterDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
