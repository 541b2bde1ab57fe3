// Stand-in for WorkManager's NetworkMeteredController (not in this repository): the metered network constraint. No work spec here asks for it.
package unnamed;

public final class NetworkMeteredController implements ConstraintController {
	public final ConstraintTracker tracker;

	public NetworkMeteredController(ConstraintTracker tracker) {
		this.tracker = tracker;
	}
}
