package com.bbflight.background_downloader

import android.app.job.JobParameters
import android.app.job.JobService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import unnamed.JobRunner

/**
 * Job service for user-initiated transfers: jobs holds the coroutine of each running job, jobRunners
 * its task runner. This host enqueues through WorkManager, so no job is started here.
 */
class UIDTJobService : JobService() {
    @JvmField
    val jobs = ConcurrentHashMap<Int, Job>()

    @JvmField
    val jobRunners = ConcurrentHashMap<Int, JobRunner>()

    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean {
        // A stopped job loses both map entries, and its coroutine is cancelled if one was held.
        jobs.remove(params.jobId)?.cancel()
        jobRunners.remove(params.jobId)
        // Returning false asks the system not to reschedule the job.
        return false
    }
}
