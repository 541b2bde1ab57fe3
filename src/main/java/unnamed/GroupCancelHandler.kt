/*
 * Cancels every unfinished task in one group and returns how many were counted. It first waits for
 * the state machine's context and counts that machine's pending tasks. It then cancels tagged work
 * from the WorkTaskParams scheduler, and on API 34+ it also cancels pending JobScheduler jobs.
 * Each known task is added to BackgroundDownloader.cancelled, gets a canceled status update and is
 * removed from the task queue before its work or job is cancelled. The context holder is reset
 * only after all of this.
 */
package unnamed

import kotlinx.serialization.encodeToString
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.util.Log
import io.flutter.plugin.common.MethodCall
import kotlin.concurrent.read

internal class GroupCancelHandler(
    private val plugin: BackgroundDownloader,
    private val methodCall: MethodCall,
) {

    suspend fun handle(): Int {
        // The call argument must be the group name as a String; any other type throws
        // ClassCastException here.
        val group = methodCall.arguments as String
        BackgroundDownloader.stateMachine?.contextHolder?.awaitReady()
        var numCancelled = 0
        // When there is no state machine, the count starts at zero.
        BackgroundDownloader.stateMachine?.let { stateMachine ->
            numCancelled +=
                stateMachine.countPending(plugin.applicationContext, group)
        }
        val appContext = plugin.applicationContext
        val prefs = CursorUtils.getSharedPreferences(appContext)
        // The stored task map is read under the shared read lock, so it is not read while a writer
        // holds the lock.
        val tasksMap = BackgroundDownloader.lock.read { DocumentProps.getTaskMap(prefs) }
        val ctx = plugin.applicationContext
        val wm = WorkTaskParams.getInstance(ctx)
        // This get() blocks until the scheduler returns the work list.
        val workInfoList = wm.workInfosByTag("BackgroundDownloader").future.get()
        val groupElements = workInfoList.filter { workInfo ->
            !workInfo.state.isFinished() && workInfo.tags.contains("group=$group")
        }
        for (workInfo in groupElements) {
            val taskTag = workInfo.tags.filter { it.startsWith("taskId=") }
            if (taskTag.isNotEmpty()) {
                // substring(7) removes the seven-character "taskId=" prefix, so "taskId=abc"
                // becomes "abc".
                val taskId = taskTag.first().substring(7)
                tasksMap[taskId]?.let { task ->
                    BackgroundDownloader.cancelled.add(task.taskId)
                    DownloadController.processStatusUpdate(
                        task,
                        TaskStatus.canceled,
                        prefs,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        plugin.applicationContext
                    )
                    BackgroundDownloader.stateMachine?.taskQueue?.removeTask(task)
                    wm.cancelWorkById(workInfo.id)
                    numCancelled++
                } ?: run {
                    wm.cancelWorkById(workInfo.id)
                    numCancelled++
                }
            } else {
                wm.cancelWorkById(workInfo.id)
                numCancelled++
            }
        }
        // Pending JobScheduler jobs are scanned only on API 34 and above, and each job is matched
        // by decoding its "Task" extra.
        if (Build.VERSION.SDK_INT >= 34) {
            val jobScheduler =
                plugin.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            for (jobInfo in jobScheduler.allPendingJobs) {
                // Jobs without a "Task" string extra are skipped.
                jobInfo.extras.getString("Task")?.let {
                    try {
                        val task = JsonFormat.json.decodeFromString(DownloadTask.serializer(), it)
                        if (task.group == group) {
                            BackgroundDownloader.cancelled.add(task.taskId)
                            DownloadController.processStatusUpdate(
                                task,
                                TaskStatus.canceled,
                                prefs,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                plugin.applicationContext
                            )
                            BackgroundDownloader.stateMachine?.taskQueue?.removeTask(task)
                            // Without a notification config the task's notification is simply removed
                            val taskNotification = NotificationHelper.findTaskNotification(task.taskId)
                            val notificationRemover = NotificationRemover(plugin.applicationContext)
                            if (taskNotification == null) {
                                // The notification id is the task id's hashCode.
                                notificationRemover.cancel(task.taskId.hashCode())
                            } else {
                                NotificationHelper.updateNotification(
                                    plugin.applicationContext,
                                    JsonFormat.encodeToString(task),
                                    JsonFormat.json.encodeToString(taskNotification.notificationConfig),
                                    5
                                )
                            }
                            jobScheduler.cancel(jobInfo.id)
                            numCancelled++
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "BackgroundDownloader",
                            "Error decoding task from JobScheduler: $e"
                        )
                    }
                }
            }
        }
        // The context holder is reset only after both cancellation passes have finished.
        BackgroundDownloader.stateMachine?.contextHolder?.reset(null)
        Log.v(
            "BackgroundDownloader",
            "methodReset removed $numCancelled unfinished tasks in group $group"
        )
        return numCancelled
    }
}
