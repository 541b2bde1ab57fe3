/*
 * Clamps doubles and ints into a closed range, and runs a callable on a new daemon thread whose
 * value or failure completes a WorkFuture.
 */
package unnamed;

/** Clamping helpers. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static double clampDouble(double value, double min, double max) {
        // The lower bound is checked first, so when min exceeds max the result is min; clampInt(5,
        // 10, 3) gives 10.
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /** Runs the block on a background thread and completes the returned future with its value. */
    public static WorkFuture launchFuture(Object context, java.util.concurrent.Callable block) {
        WorkFuture future = new WorkFuture();
        Thread thread = new Thread(() -> {
            try {
                future.future.set(block.call());
            } catch (Throwable e) {
                future.future.fail(e);
            }
        }, "work-launch");
        // A daemon thread does not keep the JVM alive while the block is still running.
        thread.setDaemon(true);
        thread.start();
        return future;
    }
}
