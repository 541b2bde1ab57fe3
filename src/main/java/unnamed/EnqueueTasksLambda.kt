/*
 * Decodes a list of download tasks and a parallel list of optional task metadata from a Flutter
 * method call, then tries to enqueue each task and returns one Boolean per task in input order.
 * Each URL is first checked by building a URL and url-decoding it, and a task that fails this
 * check gets false without being enqueued. A passing task goes to
 * BackgroundDownloader.holdingQueue when one is set, or straight to
 * BackgroundDownloader.enqueueTask otherwise. Only a successful enqueue triggers an enqueued
 * status update through DownloadController.processStatusUpdate.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.MethodCall
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class EnqueueTasksLambda(private val downloader: BackgroundDownloader, private val call: MethodCall) {
    suspend fun invoke(): List<Boolean> {
        // The arguments must be a list whose first two items are strings (tasks JSON, then
        // metadata JSON); these casts sit outside the try, so a wrong shape throws to the caller
        // instead of returning an empty list.
        val args = call.arguments as List<*>
        val taskJsonString = args[0] as String
        val taskMetaDataJsonString = args[1] as String

        try {
            val tasksWithUrlId: List<DownloadTask> =
                Json.decodeFromString(ListSerializer(DownloadTask.serializer()), taskJsonString)
            val tasksMetaData: List<TaskMetadata?> =
                Json.decodeFromString(ListSerializer(TaskMetadata.serializer().nullable), taskMetaDataJsonString)

            val ok = mutableListOf<Boolean>()

            // Metadata is matched to tasks by position and re-encoded to a JSON string; with 3
            // tasks and 2 metadata entries, the third task gets null metadata.
            for ((i, taskWithUrlId2) in tasksWithUrlId.withIndex()) {
                // metaData may be missing, in which case it will be null
                val taskMetaData2 = tasksMetaData.getOrNull(i)?.let { Json.encodeToString(TaskMetadata.serializer(), it) }

                try {
                    // validate the url
                    try {
                        URL(taskWithUrlId2.url) // try constructing a new URL
                        URLDecoder.decode(taskWithUrlId2.url, "UTF-8") // decode the url
                    } catch (e: MalformedURLException) {
                        Log.i("BackgroundDownloader", "MalformedURLException for taskId ${taskWithUrlId2.taskId}")
                        ok.add(false)
                        // Skipping with continue after adding false keeps the result list aligned
                        // one-to-one with the task list.
                        continue
                    } catch (e: IllegalArgumentException) {
                        Log.i("BackgroundDownloader", "Could not url-decode url for taskId ${taskWithUrlId2.taskId}")
                        ok.add(false)
                        continue
                    }
                    // use the HoldingQueue if there is one, otherwise enqueue directly
                    val enqueued: Boolean
                    if (BackgroundDownloader.holdingQueue != null) {
                        Log.i("BackgroundDownloader", "Enqueueing task with id ${taskWithUrlId2.taskId} to the HoldingQueue")
                        // The safe call with the false fallback covers the queue being cleared
                        // between the null check and this call.
                        enqueued = BackgroundDownloader.holdingQueue?.enqueue(
                            TaskWorkRequest(
                                downloader.applicationContext,
                                taskWithUrlId2,
                                taskMetaData2,
                                null,
                                downloader
                            )
                        ) ?: false
                    } else {
                        enqueued = BackgroundDownloader.enqueueTask(
                            downloader.applicationContext,
                            taskWithUrlId2,
                            taskMetaData2,
                            null,
                            downloader
                        )
                    }
                    // The status update is sent only for tasks that were actually accepted.
                    if (enqueued) {
                        val prefs = CursorUtils.getSharedPreferences(downloader.applicationContext)
                        DownloadController.processStatusUpdate(
                            taskWithUrlId2,
                            TaskStatus.enqueued,
                            prefs,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            downloader.applicationContext
                        )
                    }
                    ok.add(enqueued)
                } catch (e: Exception) {
                    Log.e("BackgroundDownloader", "Error processing task ${taskWithUrlId2.taskId}: ${e.message}")
                    ok.add(false)
                }
            }

            return ok
        } catch (e: Exception) {
            // A decoding failure, or an exception while re-encoding metadata outside the per-task
            // try, drops every result collected so far and yields an empty list.
            Log.e("BackgroundDownloader", "Error decoding JSON: ${e.message}")
            return emptyList()
        }
    }
}
