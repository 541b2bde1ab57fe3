// Stand-in for WorkManager's WorkName entity (not in this repository): a name given to a work spec.
package unnamed;

public final class TaskRequest {
}
