/*
 * Sets the viewModelFactory field of an AddBankAccountFragment from a ViewModelFactory provider.
 * create and the constructor only keep the provider. injectMembers asks it for a factory and hands
 * the result to the static injectViewModelFactory. That static method is the single place that
 * writes the field, so a caller can also use it to supply a factory by hand.
 */
package com.alvatia.TotalRecall.bankAccount;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankAccountFragment_MembersInjector implements MembersInjector<AddBankAccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AddBankAccountFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddBankAccountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AddBankAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddBankAccountFragment instance) {
    // The provider is queried on every injection; repeated calls on the same fragment overwrite
    // the field with whatever the provider returns that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddBankAccountFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
