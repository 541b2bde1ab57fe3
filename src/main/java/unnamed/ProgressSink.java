package unnamed;

/** Receiver of progress; see PreconditionUtils.wrapIfNeeded. */
public interface ProgressSink {
}
