package unnamed

internal val TAG = Logger.createTag("ConstraintTrkngWrkr")

/**
 * Suspends until the tracked constraints of [spec] report a status and returns its code.
 */
internal suspend fun awaitConstraintStatus(
    tracker: ConstraintsMonitor,
    spec: WorkDescriptor,
): Int {
    // The returned code comes from the first status that passes spec.check.
    val updates = tracker.track(spec)
    val checked = FlowStage(updates, 5) { status -> spec.check(status) }
    val selected = FlowSelection(checked, 0)
    return (awaitFirst(selected) as ConstraintStatus).code
}
