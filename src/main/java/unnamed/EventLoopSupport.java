package unnamed;

/** Drives a LoopDispatcher on the calling thread until a job completes. */
public final class EventLoopSupport {
    private EventLoopSupport() {
    }

    /** Runs the loop until the job completes; its value, or its failure thrown. */
    public static Object awaitOn(LoopDispatcher dispatcher, AwaitBlock until) throws InterruptedException {
        while (!until.job.isCompleted()) {
            if (!dispatcher.processNextEvent()) {
                // Sleeps 1 ms when no event was ready, so waiting doesn't spin the CPU.
                Thread.sleep(1L);
            }
        }
        Object state = until.job.getState();
        if (state instanceof FailureResult) {
            Throwable cause = ((FailureResult) state).cause;
            // Unchecked causes are rethrown as they are; checked ones are wrapped in
            // IllegalStateException.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
        return state;
    }
}
