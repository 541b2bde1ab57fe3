/*
 * Holds one node of a linked chain of waiter segments: its id, a volatile link to the previous
 * segment, a volatile pointer count, and an atomic array of SemaphoreSegments.SEGMENT_SIZE (16)
 * acquirer slots.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A segment of a semaphore's waiter queue.
 */
public final class SemaphoreSegment {
    public final long id;
    public volatile SemaphoreSegment prev;
    public volatile int pointers;
    public final AtomicReferenceArray<Object> acquirers = new AtomicReferenceArray<>(SemaphoreSegments.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
