package unnamed;

/** Lock object guarding a lazily created logger. */
public final class LoggerLock {
}
