/*
 * Five worker states; their ordinals follow declaration order, starting at 0.
 */
package unnamed;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    WorkerState() {
    }
}
