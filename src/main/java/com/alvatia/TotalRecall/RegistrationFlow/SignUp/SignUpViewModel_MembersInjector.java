package com.alvatia.TotalRecall.RegistrationFlow.SignUp;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViewModel_MembersInjector implements MembersInjector<SignUpViewModel> {
  private final Provider<PreferencesManager> pmProvider;

  public SignUpViewModel_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<SignUpViewModel> create(
      Provider<PreferencesManager> pmProvider) {
    return new SignUpViewModel_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(SignUpViewModel instance) {
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(SignUpViewModel instance, PreferencesManager pm) {
    // Plain field write with no checks; calling it again replaces the earlier value.
    instance.pm = pm;
  }
}
