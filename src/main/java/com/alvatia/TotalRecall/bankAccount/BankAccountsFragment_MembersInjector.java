/*
 * Sets the viewModelFactory field of a BankAccountsFragment from a ViewModelFactory provider. The
 * constructor and create just store the provider. injectMembers fetches a factory at injection
 * time and passes it to the static injectViewModelFactory. That static method performs the only
 * field write here and can be called directly with a ready factory.
 */
package com.alvatia.TotalRecall.bankAccount;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankAccountsFragment_MembersInjector implements MembersInjector<BankAccountsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BankAccountsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BankAccountsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BankAccountsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BankAccountsFragment instance) {
    // A factory is requested from the provider each time this runs, never cached in the injector
    // itself.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BankAccountsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
