/*
 * Builds BankAccountViewModel instances by passing a BankAccountRepo from its provider into the
 * view model constructor. Each get call creates a new view model. The repo is fetched again per
 * call, so two view models share one repo only if that provider returns the same object.
 */
package com.alvatia.TotalRecall.bankAccount;

import com.alvatia.NewLook.bankAccount.BankAccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankAccountViewModel_Factory implements Factory<BankAccountViewModel> {
  private final Provider<BankAccountRepo> repoProvider;

  public BankAccountViewModel_Factory(Provider<BankAccountRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BankAccountViewModel get() {
    return new BankAccountViewModel(repoProvider.get());
  }

  public static BankAccountViewModel_Factory create(Provider<BankAccountRepo> repoProvider) {
    return new BankAccountViewModel_Factory(repoProvider);
  }
}
