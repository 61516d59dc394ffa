/*
 * Produces UserDetailViewModel instances, each built around a UserDetailRepo fetched from the
 * stored Provider.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Class to construct UserDetailViewModel.
 */
public final class UserDetailViewModel_Factory implements Factory<UserDetailViewModel> {
  private final Provider<UserDetailRepo> repoProvider;

  public UserDetailViewModel_Factory(Provider<UserDetailRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UserDetailViewModel get() {
    return new UserDetailViewModel(repoProvider.get());
  }

  /**
   * This is the static counterpart of the constructor: it only wraps the Provider and creates no
   * view model until get() is called.
   */
  public static UserDetailViewModel_Factory create(Provider<UserDetailRepo> repoProvider) {
    return new UserDetailViewModel_Factory(repoProvider);
  }
}
