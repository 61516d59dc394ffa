/*
 * Fills a LeegalityViewModel's apiCaller and pm fields from two providers held since construction.
 * injectMembers fetches and stores the ApiCaller before the PreferencesManager; the two static
 * setters write one field each and can be called on their own.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment;

import com.alvatia.TotalRecall.ESign.ApiCaller;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeegalityViewModel_MembersInjector implements MembersInjector<LeegalityViewModel> {
  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<PreferencesManager> pmProvider;

  public LeegalityViewModel_MembersInjector(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<LeegalityViewModel> create(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    return new LeegalityViewModel_MembersInjector(apiCallerProvider, pmProvider);
  }

  @Override
  public void injectMembers(LeegalityViewModel instance) {
    // Each injectMembers call reads both providers again, so injecting the same view model twice
    // replaces both fields with whatever the providers return then.
    injectApiCaller(instance, apiCallerProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectApiCaller(LeegalityViewModel instance, ApiCaller apiCaller) {
    instance.apiCaller = apiCaller;
  }

  public static void injectPm(LeegalityViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
