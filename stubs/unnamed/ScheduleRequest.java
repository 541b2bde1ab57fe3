// Stand-in for WorkManager's Dependency entity (not in this repository): a work spec that must finish before another.
package unnamed;

public final class ScheduleRequest {
}
