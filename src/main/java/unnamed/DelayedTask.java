package unnamed;

/**
 * A task due at a time (in nanoseconds of the loop's clock).
 */
public abstract class DelayedTask implements Runnable, Comparable<DelayedTask> {
    public long nanoTime;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public int compareTo(DelayedTask other) {
        return Long.compare(nanoTime, other.nanoTime);
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + nanoTime + ']';
    }
}
