// Stand-in for WorkManager's BatteryNotLowTracker (not in this repository): follows whether the battery is not low.
package unnamed;

public abstract class BatteryNotLowTracker extends ConstraintTracker {
}
