package com.bbflight.background_downloader

import android.app.job.JobParameters
import android.app.job.JobService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import unnamed.JobRunner

/**
 * Job service for user-initiated transfers: n holds the coroutine of each running job, o its task
 * runner. This host enqueues through WorkManager, so no job is started here.
 */
class UIDTJobService : JobService() {
    @JvmField
    val n = ConcurrentHashMap<Int, Job>()

    @JvmField
    val o = ConcurrentHashMap<Int, JobRunner>()

    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean {
        n.remove(params.jobId)?.cancel()
        o.remove(params.jobId)
        return false
    }
}
