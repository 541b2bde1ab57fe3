package unnamed;

/** Cronet logger that records nothing. */
public final class NoOpCronetLogger extends CronetLogger {
}
