// Stand-in for WorkManager's NetworkMeteredController (not in this repository): the metered network constraint. No work spec here asks for it.
package unnamed;

public final class NetworkMeteredController implements ConstraintController {
	public final ConstraintTracker tracker;

	public NetworkMeteredController(ConstraintTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public boolean hasConstraint(WorkSpec spec) {
		return false;
	}

	@Override
	public ProgressSink track(Object constraints) {
		return new CombinedFlow(new ProgressSink[0], 0);
	}
}
