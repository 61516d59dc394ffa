/*
 * Fills a NoAadharViewModel's apiCaller and pm fields from two providers after construction.
 * injectMembers fetches the ApiCaller first and the PreferencesManager second, storing each
 * through a static setter that writes the field directly with no null check.
 */
package com.alvatia.TotalRecall.ESign.NoAadhar;

import com.alvatia.TotalRecall.ESign.ApiCaller;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoAadharViewModel_MembersInjector implements MembersInjector<NoAadharViewModel> {
  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<PreferencesManager> pmProvider;

  public NoAadharViewModel_MembersInjector(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<NoAadharViewModel> create(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    return new NoAadharViewModel_MembersInjector(apiCallerProvider, pmProvider);
  }

  @Override
  public void injectMembers(NoAadharViewModel instance) {
    injectApiCaller(instance, apiCallerProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectApiCaller(NoAadharViewModel instance, ApiCaller apiCaller) {
    instance.apiCaller = apiCaller;
  }

  /**
   * Can be called without injectMembers to set only the preferences manager, leaving apiCaller as
   * it was.
   */
  public static void injectPm(NoAadharViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
