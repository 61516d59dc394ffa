/*
 * Builds SingleTaskCommonViewModel instances: get pulls one SingleTaskCommonRepo and one
 * UserCallRepo from the stored providers and passes them, in that order, to the view model's
 * constructor.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask;

import com.alvatia.TotalRecall.TaskFlow.SingleTask.call.UserCallRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleTaskCommonViewModel_Factory implements Factory<SingleTaskCommonViewModel> {
  private final Provider<SingleTaskCommonRepo> repoProvider;

  private final Provider<UserCallRepo> userCallRepoProvider;

  public SingleTaskCommonViewModel_Factory(Provider<SingleTaskCommonRepo> repoProvider,
      Provider<UserCallRepo> userCallRepoProvider) {
    this.repoProvider = repoProvider;
    this.userCallRepoProvider = userCallRepoProvider;
  }

  @Override
  public SingleTaskCommonViewModel get() {
    return new SingleTaskCommonViewModel(repoProvider.get(), userCallRepoProvider.get());
  }

  public static SingleTaskCommonViewModel_Factory create(Provider<SingleTaskCommonRepo> repoProvider,
      Provider<UserCallRepo> userCallRepoProvider) {
    return new SingleTaskCommonViewModel_Factory(repoProvider, userCallRepoProvider);
  }
}
