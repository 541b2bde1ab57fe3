// Stand-in for WorkManager's ConstraintController (not in this repository): whether a work spec has its constraint, and the flow of that constraint's state.
package unnamed;

public interface ConstraintController {
	/** No work spec here asks for a constraint. */
	default boolean hasConstraint(WorkSpec spec) {
		return false;
	}

	/** The constraint's state: a combination of no flows. */
	default ProgressSink track(Object constraints) {
		return new CombinedFlow(new ProgressSink[0], 0);
	}
}
