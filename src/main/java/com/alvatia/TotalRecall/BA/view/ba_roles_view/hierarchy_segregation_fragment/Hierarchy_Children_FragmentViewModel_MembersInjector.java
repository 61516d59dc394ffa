/*
 * Sets the repository, held in the field named loader, on the hierarchy children view model.
 * injectMembers queries the provider given at construction and assigns its value directly to the
 * instance.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment;

import com.alvatia.TotalRecall.BA.BARepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Hierarchy_Children_FragmentViewModel_MembersInjector implements MembersInjector<Hierarchy_Children_FragmentViewModel> {
  private final Provider<BARepository> loaderProvider;

  public Hierarchy_Children_FragmentViewModel_MembersInjector(
      Provider<BARepository> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<Hierarchy_Children_FragmentViewModel> create(
      Provider<BARepository> loaderProvider) {
    return new Hierarchy_Children_FragmentViewModel_MembersInjector(loaderProvider);
  }

  @Override
  public void injectMembers(Hierarchy_Children_FragmentViewModel instance) {
    // The value is not cached here, so each call to injectMembers asks the provider again.
    injectLoader(instance, loaderProvider.get());
  }

  public static void injectLoader(Hierarchy_Children_FragmentViewModel instance,
      BARepository loader) {
    instance.loader = loader;
  }
}
