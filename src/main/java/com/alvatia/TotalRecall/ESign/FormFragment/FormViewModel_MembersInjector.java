/*
 * Sets the single apiCaller field of a FormViewModel from a Provider of ApiCaller.
 */
package com.alvatia.TotalRecall.ESign.FormFragment;

import com.alvatia.TotalRecall.ESign.ApiCaller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormViewModel_MembersInjector implements MembersInjector<FormViewModel> {
  private final Provider<ApiCaller> apiCallerProvider;

  public FormViewModel_MembersInjector(Provider<ApiCaller> apiCallerProvider) {
    this.apiCallerProvider = apiCallerProvider;
  }

  public static MembersInjector<FormViewModel> create(Provider<ApiCaller> apiCallerProvider) {
    return new FormViewModel_MembersInjector(apiCallerProvider);
  }

  @Override
  public void injectMembers(FormViewModel instance) {
    // The provider is read at this moment, once per injected instance; whatever it yields, null
    // included, becomes the field value unchecked.
    injectApiCaller(instance, apiCallerProvider.get());
  }

  public static void injectApiCaller(FormViewModel instance, ApiCaller apiCaller) {
    instance.apiCaller = apiCaller;
  }
}
