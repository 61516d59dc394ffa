/*
 * Supplies a BATaskNewPresenter with its ApiCaller. The provider is stored at construction and
 * queried once per injectMembers call.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view;

import com.alvatia.TotalRecall.ESign.ApiCaller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BATaskNewPresenter_MembersInjector
    implements MembersInjector<BATaskNewPresenter> {
  private final Provider<ApiCaller> apiCallerProvider;

  public BATaskNewPresenter_MembersInjector(Provider<ApiCaller> apiCallerProvider) {
    this.apiCallerProvider = apiCallerProvider;
  }

  public static MembersInjector<BATaskNewPresenter> create(
      Provider<ApiCaller> apiCallerProvider) {
    return new BATaskNewPresenter_MembersInjector(apiCallerProvider);
  }

  @Override
  public void injectMembers(BATaskNewPresenter instance) {
    injectApiCaller(instance, apiCallerProvider.get());
  }

  public static void injectApiCaller(BATaskNewPresenter instance,
      ApiCaller apiCaller) {
    // The field is assigned directly and unchecked.
    instance.apiCaller = apiCaller;
  }
}
