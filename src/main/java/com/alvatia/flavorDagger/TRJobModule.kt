/*
 * Configures the job queue of the component. provideJobManager builds a singleton JobManager with
 * a pool of consumer threads and re-injection of jobs restored from disk. Its scheduler runs
 * through the framework job service MyGcmJobService.
 */
package com.alvatia.flavorDagger

import android.content.Context

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService
import com.alvatia.App
import com.alvatia.Services.MyGcmJobService
import com.alvatia.queue.RCImageUploadJob

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TRJobModule {

    /**
     * The one JobManager of the component: ChatMessageUtils queues the upload jobs on it and
     * MyGcmJobService wakes it when the system scheduler says a job can run.
     */
    @Provides
    @Singleton
    internal fun provideJobManager(context: Context): JobManager {
        // One consumer always runs and at most three run at once. loadFactor 3 adds a consumer for
        // roughly every three waiting jobs, so seven waiting jobs reach the cap of three.
        // Consumers above the minimum stop after 120 idle seconds.
        val builder = Configuration.Builder(context)
            .minConsumerCount(1)
            .maxConsumerCount(3)
            .loadFactor(3)
            .consumerKeepAlive(120)
            // Persisted jobs come back from disk without their @Inject fields, so every job is
            // injected again before it runs.
            .injector { job ->
                if (job is RCImageUploadJob) App.appComponent.inject(job)
            }
            .scheduler(FrameworkJobSchedulerService.createSchedulerFor(context, MyGcmJobService::class.java), true)
        return JobManager(builder.build())
    }
}
