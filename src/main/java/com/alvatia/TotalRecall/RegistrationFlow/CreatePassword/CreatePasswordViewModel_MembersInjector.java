/*
 * Fills a CreatePasswordViewModel's pm field with a PreferencesManager. The provider is only
 * stored when the injector is built, and the value is taken from it when injectMembers runs.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword;

import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePasswordViewModel_MembersInjector implements MembersInjector<CreatePasswordViewModel> {
  private final Provider<PreferencesManager> pmProvider;

  public CreatePasswordViewModel_MembersInjector(Provider<PreferencesManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<CreatePasswordViewModel> create(
      Provider<PreferencesManager> pmProvider) {
    return new CreatePasswordViewModel_MembersInjector(pmProvider);
  }

  @Override
  public void injectMembers(CreatePasswordViewModel instance) {
    // The provider is asked for a value on each call to injectMembers, not when the injector is
    // constructed.
    injectPm(instance, pmProvider.get());
  }

  public static void injectPm(CreatePasswordViewModel instance, PreferencesManager pm) {
    // Writes the field directly with no checks, so a null from the provider leaves pm null.
    instance.pm = pm;
  }
}
