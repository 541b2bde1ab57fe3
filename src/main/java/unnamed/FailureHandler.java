package unnamed;

/** Turns an unexpected checked failure into an unchecked one. */
public final class FailureHandler {
    private FailureHandler() {
    }

    public static void handle(Throwable throwable) {
        // Never returns normally; the throwable is kept as the cause, with its stack trace.
        throw new RuntimeException(throwable);
    }
}
