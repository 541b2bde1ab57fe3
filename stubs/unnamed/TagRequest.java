// Stand-in for WorkManager's WorkTag entity (not in this repository): a tag given to a work spec.
package unnamed;

public final class TagRequest {
}
