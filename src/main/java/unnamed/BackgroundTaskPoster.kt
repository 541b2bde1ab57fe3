/*
 * Builds the argument list, looks up a background method channel for the task's id and invokes the
 * method on it, turning every failure into completing owner with false. The request's fallback is
 * then run or skipped depending on owner's result.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.MethodChannel

/**
 * Posts [request] to the background channel.
 *  If posting fails, [owner] is completed with `false`.
 *  The request's fallback runs when [owner] yields `false`, or right away when
 *  [TaskRunnerState.runFallbackImmediately] is set.
 */
internal class SendTaskToBackground(
	private val request: BackgroundPost,
	private val owner: PostResult) {

	suspend operator fun invoke() {
		var taskError : Exception? = null
		var arguments = arrayListOf<Any?>()

		var channel : MethodChannel? = null
		try {
			// The JSON-encoded task is always the first argument; an ArrayList of extras is
			// flattened in after it, and any other value, null included, is appended as one
			// element.
			arguments = arrayListOf(JsonFormat.json.encodeToString(DownloadTask.serializer(), request.task))

			val contextArgument = request.arguments
			when (contextArgument) {
				is ArrayList<*> -> arguments.addAll(contextArgument)
				else -> arguments.add(contextArgument)
			}

			channel = BackgroundChannels.channelFor(TaskRunnerState.appContext, null, request.task.taskId, 1)
		} catch (e : Exception) {
			taskError = e
		}

		val name = request.method
		if (taskError == null) {
			try {
				if (channel == null) {
					Log.i("TaskRunner", "Could not post $name to background channel")
					owner.complete(false)
				} else
					channel.invokeMethod(name, arguments, ChannelResultHandler(owner))

			} catch (e : Exception) {
				taskError = e
			}
		}

		taskError?.let { exception ->
			Log.w("TaskRunner", "Exception trying to post ${request.method} to background channel: ${exception.message}")

			// Completing only when not yet completed keeps any earlier result in place.
			if (!owner.isCompleted)
				owner.complete(false)
		}

		val fallback = request.fallback ?: return

		// Without the immediate flag this suspends until owner completes; a true result skips the
		// fallback.
		if (!TaskRunnerState.runFallbackImmediately && owner.await())
			return

		fallback()
	}
}
