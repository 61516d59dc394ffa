/*
 * Fills a DocsViewModel's apiCaller and pm fields from two providers after the object has been
 * created. injectMembers fetches the ApiCaller and stores it, then fetches and stores the
 * PreferencesManager, each through a public static setter that other code can also call to set
 * just one field.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment;

import com.alvatia.TotalRecall.ESign.ApiCaller;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocsViewModel_MembersInjector implements MembersInjector<DocsViewModel> {
  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<PreferencesManager> pmProvider;

  /**
   * Keeps the providers rather than their values, so values are fetched at injection time, not
   * when the injector is built.
   */
  public DocsViewModel_MembersInjector(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<DocsViewModel> create(Provider<ApiCaller> apiCallerProvider,
      Provider<PreferencesManager> pmProvider) {
    return new DocsViewModel_MembersInjector(apiCallerProvider, pmProvider);
  }

  @Override
  public void injectMembers(DocsViewModel instance) {
    injectApiCaller(instance, apiCallerProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectApiCaller(DocsViewModel instance, ApiCaller apiCaller) {
    instance.apiCaller = apiCaller;
  }

  public static void injectPm(DocsViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
