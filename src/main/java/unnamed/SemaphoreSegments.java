package unnamed;

/**
 * Constants of the semaphore's segment queue.
 */
public final class SemaphoreSegments {
    /**
     * Cells per segment; every SemaphoreSegment allocates this many acquirer slots.
     */
    public static final int SEGMENT_SIZE = 16;

    private SemaphoreSegments() {
    }
}
