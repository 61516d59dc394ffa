/*
 * Supplies a TaskCommon instance with its LocationRepo: the stored Provider yields a repo on each
 * injectMembers call, and injectRepo assigns it to the instance's repo field.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon;

import com.alvatia.TotalRecall.Maps.LocationDB.LocationRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on TaskCommon.
 */
public final class TaskCommon_MembersInjector implements MembersInjector<TaskCommon> {
  private final Provider<LocationRepo> repoProvider;

  public TaskCommon_MembersInjector(Provider<LocationRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<TaskCommon> create(Provider<LocationRepo> repoProvider) {
    return new TaskCommon_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(TaskCommon instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Usable on its own to set repo without a Provider; any value, null included, is written
   * unchanged.
   */
  public static void injectRepo(TaskCommon instance, LocationRepo repo) {
    instance.repo = repo;
  }
}
