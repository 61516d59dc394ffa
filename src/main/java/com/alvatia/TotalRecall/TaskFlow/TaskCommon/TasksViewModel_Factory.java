/*
 * Builds TasksViewModel objects for Dagger through constructor injection rather than field
 * injection.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Class to construct TasksViewModel.
 */
public final class TasksViewModel_Factory implements Factory<TasksViewModel> {
  private final Provider<CollectionRepository> repoProvider;

  public TasksViewModel_Factory(Provider<CollectionRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public TasksViewModel get() {
    return new TasksViewModel(repoProvider.get());
  }

  public static TasksViewModel_Factory create(Provider<CollectionRepository> repoProvider) {
    return new TasksViewModel_Factory(repoProvider);
  }
}
