package unnamed;

/** Wraps a ProgressSink so that it is used under one lock. */
public final class SynchronizedSink implements ProgressSink {
    public final ProgressSink delegate;
    /**
     * Each wrapper has its own lock, so wrapping one sink twice gives two separate locks.
     */
    public final Object lock = new Object();

    public SynchronizedSink(ProgressSink delegate) {
        this.delegate = delegate;
    }
}
