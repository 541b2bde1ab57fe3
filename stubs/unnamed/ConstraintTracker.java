// Stand-in for WorkManager's ConstraintTracker (not in this repository): follows one device state (battery, storage, network) that work constraints depend on.
package unnamed;

public abstract class ConstraintTracker {
}
