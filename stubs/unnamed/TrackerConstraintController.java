// Stand-in for WorkManager's tracker-based constraint controllers (not in this repository): battery charging (kind 0), battery not low (1), network connected (2), unmetered (3), storage not low (4). No work spec here asks for it.
package unnamed;

public final class TrackerConstraintController implements ConstraintController {
	public final ConstraintTracker tracker;
	public final int kind;

	public TrackerConstraintController(ConstraintTracker tracker, int kind) {
		this.tracker = tracker;
		this.kind = kind;
	}
}
