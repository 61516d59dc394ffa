/*
 * Sets the ViewModelFactory field of a BA_Task_Fragment, as a Dagger MembersInjector. The factory
 * provider is asked for a value only when injectMembers runs, so injection must happen before the
 * fragment reads viewModelFactory.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Task_Fragment_MembersInjector implements MembersInjector<BA_Task_Fragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BA_Task_Fragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BA_Task_Fragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BA_Task_Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BA_Task_Fragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private.
   */
  public static void injectViewModelFactory(
      BA_Task_Fragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
