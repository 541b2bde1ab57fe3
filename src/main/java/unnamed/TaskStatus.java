package unnamed;

/**
 * Status of a download task, in the order the Dart side indexes them.
 */
public enum TaskStatus {
    /**
     * The order is part of the wire format: ordinals are sent as indexes, so new values go only at
     * the end.
     */
    enqueued,
    running,
    complete,
    notFound,
    failed,
    canceled,
    waitingToRetry,
    paused;

    /** True for a status after which the task does not change any more. */
    public boolean isFinalState() {
        // waitingToRetry and paused are not final.
        return this == complete || this == notFound || this == failed || this == canceled;
    }

    /** True while the task is still queued, running or waiting. */
    public boolean isNotFinalState() {
        return !isFinalState();
    }

    /** Serializer of the enum, made on first use. */
    public static final kotlin.Lazy cachedSerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(23));
}
