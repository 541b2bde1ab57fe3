package unnamed;

/** A ProgressSink that is already safe to use from several threads. */
public interface ThreadSafeSink extends ProgressSink {
}
