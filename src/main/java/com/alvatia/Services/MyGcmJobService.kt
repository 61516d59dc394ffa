package com.alvatia.Services

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService
import com.alvatia.App
import javax.inject.Inject

/**
 * The system job service that wakes the component's JobManager when a queued job (an image upload
 * waiting for the network) can run. TRJobModule registers it as the JobManager's scheduler.
 * Built on the framework JobScheduler: the GCM network manager is not part of this build.
 */
class MyGcmJobService : FrameworkJobSchedulerService() {
    // A plain field: a Kotlin property would get a getJobManager() that clashes with the
    // override below.
    @JvmField
    @Inject
    var jobManager: JobManager? = null

    override fun getJobManager(): JobManager {
        if (jobManager == null) App.appComponent.inject(this)
        return jobManager!!
    }
}
