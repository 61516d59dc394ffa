/*
 * Gives a UserDetailFragment its ViewModelFactory. The Provider held since construction is queried
 * in injectMembers, and the result goes through injectViewModelFactory into the fragment's field.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on UserDetailFragment.
 */
public final class UserDetailFragment_MembersInjector implements MembersInjector<UserDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UserDetailFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UserDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserDetailFragment instance) {
    // One get() runs per injection. A fragment injected twice receives whatever the Provider
    // returns the second time, which replaces the first value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UserDetailFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
