/*
 * Fills a FilterFragment's Firebase Remote Config and ViewModelFactory fields, as a Dagger
 * MembersInjector. Both providers are stored at construction and read only inside injectMembers,
 * first the remote config and then the view model factory. Each value is passed to a static setter
 * that writes one field.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<FirebaseRemoteConfig> firebaseConfigProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FilterFragment_MembersInjector(
      Provider<FirebaseRemoteConfig> firebaseConfigProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.firebaseConfigProvider = firebaseConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<FirebaseRemoteConfig> firebaseConfigProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FilterFragment_MembersInjector(firebaseConfigProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // Order matters if a provider has side effects or throws: the remote config is set first, so a
    // failure in the factory provider leaves firebaseConfig set and viewModelFactory unset.
    injectFirebaseConfig(instance, firebaseConfigProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFirebaseConfig(
      FilterFragment instance, FirebaseRemoteConfig firebaseConfig) {
    instance.firebaseConfig = firebaseConfig;
  }

  public static void injectViewModelFactory(
      FilterFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
