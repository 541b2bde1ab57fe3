package unnamed

/**
 * Sets [key] to [value] on [playerCore].
 *
 * Without [expected] the option is set right away. Otherwise it is set while holding
 *  [MpvPlayerCore.optionMutex], and only if [expected] still refers to the core's current mpv instance.
 *
 * When [force] is `false` and [MpvPlayerCore.frame] is set, the option is not sent;
 *  [pendingRequest] is marked instead.
 */
internal class CorePlayerOptionUpdate(
	private val expected : PlayerTaskReference?,
	private val playerCore : MpvPlayerCore,
	private val key : String,
	private val value : String,
	private val force : Boolean?,
	private val pendingRequest: PendingFlag) {

	suspend operator fun invoke() {
		var core = playerCore

		// With no expected reference there is no instance check and no lock, so the option is sent
		// whatever mpv instance is current.
		if (expected != null) {
			val lock = core.optionMutex
			lock.lock()
			try {
				// The instance check and the deferral are done under the core's lock.
				var commandSent = synchronized(core.mpvThreadLock) {
					val commandSent = core.mpvId == expected.id

					// A null force counts as forced here; only an explicit false defers while a
					// frame is set.
					if (commandSent && force == false && core.frame) {
						pendingRequest.isPending = true
						return@synchronized false
					}

					return@synchronized commandSent
				}

				// The option is sent outside the thread lock but still under optionMutex, so
				// updates from this class are not interleaved.
				if (commandSent) {
					core.setOption(key, value)
				}
			} finally {
				lock.unlock(null)
			}
		} else {
			core.setOption(key, value)
		}
	}
}
