package com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<PreferencesManager> pmProvider;

  public LoginViewModel_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<PreferencesManager> pmProvider) {
    return new LoginViewModel_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // get is evaluated before the instance is touched, so with a null instance the provider is
    // still asked before the write fails.
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(LoginViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
