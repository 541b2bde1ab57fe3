// Stand-in for WorkManager's ConstraintController (not in this repository): whether a work spec has its constraint, and the flow of that constraint's state.
package unnamed;

public interface ConstraintController {
	boolean hasConstraint(WorkSpec spec);

	ProgressSink track(Object constraints);
}
