/*
 * Supplies the view-model factory to a CollectionDispositionFragment that already exists:
 * injectMembers fetches it from the provider, and the static setter assigns the fragment's
 * viewModelFactory field directly.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionDispositionFragment_MembersInjector implements MembersInjector<CollectionDispositionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CollectionDispositionFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CollectionDispositionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CollectionDispositionFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Fetches from the provider on every call, so injecting the same fragment twice replaces the
   * field with whatever the provider returns at that moment.
   */
  @Override
  public void injectMembers(CollectionDispositionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CollectionDispositionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
