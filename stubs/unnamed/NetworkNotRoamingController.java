// Stand-in for WorkManager's NetworkNotRoamingController (not in this repository): the not-roaming network constraint. No work spec here asks for it.
package unnamed;

public final class NetworkNotRoamingController implements ConstraintController {
	public final ConstraintTracker tracker;

	public NetworkNotRoamingController(ConstraintTracker tracker) {
		this.tracker = tracker;
	}
}
