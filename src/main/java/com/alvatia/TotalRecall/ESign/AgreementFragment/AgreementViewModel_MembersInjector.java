/*
 * Fills the apiCaller and pm fields of an AgreementViewModel that was built elsewhere, taking each
 * value from a javax.inject Provider. injectMembers asks the providers in a fixed order, API
 * caller then preferences, and passes each result to a static setter that writes the field
 * directly.
 */
package com.alvatia.TotalRecall.ESign.AgreementFragment;

import com.alvatia.TotalRecall.ESign.ApiCaller;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementViewModel_MembersInjector implements MembersInjector<AgreementViewModel> {
  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<PreferencesManager> pmProvider;

  public AgreementViewModel_MembersInjector(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<AgreementViewModel> create(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    return new AgreementViewModel_MembersInjector(apiCallerProvider, pmProvider);
  }

  @Override
  public void injectMembers(AgreementViewModel instance) {
    // Each call asks the provider again, and the returned value, null included, is stored with no
    // check.
    injectApiCaller(instance, apiCallerProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectApiCaller(AgreementViewModel instance, ApiCaller apiCaller) {
    instance.apiCaller = apiCaller;
  }

  public static void injectPm(AgreementViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
