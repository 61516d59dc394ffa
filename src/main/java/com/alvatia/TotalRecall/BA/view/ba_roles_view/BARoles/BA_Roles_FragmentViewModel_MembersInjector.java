/*
 * Fills the repository field of a roles view model through Dagger member injection. A caller
 * builds the injector from a repository provider. Each injectMembers call then asks that provider
 * for a value and writes it straight into the field.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles;

import com.alvatia.TotalRecall.BA.BARepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Roles_FragmentViewModel_MembersInjector implements MembersInjector<BA_Roles_FragmentViewModel> {
  private final Provider<BARepository> repositoryProvider;

  public BA_Roles_FragmentViewModel_MembersInjector(
      Provider<BARepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BA_Roles_FragmentViewModel> create(
      Provider<BARepository> repositoryProvider) {
    return new BA_Roles_FragmentViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BA_Roles_FragmentViewModel instance) {
    // The provider is asked on every call rather than once, so each injected instance gets
    // whatever the binding yields at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(BA_Roles_FragmentViewModel instance,
      BARepository repository) {
    instance.repository = repository;
  }
}
