/*
 * Supplies a MyGcmJobService with the JobManager of the job queue library. The stored provider is
 * asked on each injectMembers call, and its result goes to injectJobManager.
 */
package com.alvatia.Services;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGcmJobService_MembersInjector implements MembersInjector<MyGcmJobService> {
  private final Provider<JobManager> jobManagerProvider;

  public MyGcmJobService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<MyGcmJobService> create(Provider<JobManager> jobManagerProvider) {
    return new MyGcmJobService_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(MyGcmJobService instance) {
    injectJobManager(instance, jobManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field has to be reachable from this package for this to
   * compile.
   */
  public static void injectJobManager(MyGcmJobService instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
