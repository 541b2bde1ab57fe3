package unnamed

/**
 * Passes each action, together with its position in [actions], to [onPersist].
 *
 * Actions of the first kind are skipped.
 */
internal class RouteActionsToPersist(
	private val actions : Array<PersistAction>,
	private val onPersist : PersistHandler,
	private val originalValue : PersistTarget) {

	suspend operator fun invoke() {
		var i = 0
		// The position counts skipped actions too, so handlers see the index within the whole
		// array.
		for (action in actions) {
			val current = i
			i += 1

			when (action.ordinal) {
				0 -> continue
				1 -> onPersist.persistPrimary(originalValue, current)
				2 -> onPersist.persistSecondary(originalValue, current)
				else -> throw NoWhenBranchMatchedException()
			}
		}
	}
}
