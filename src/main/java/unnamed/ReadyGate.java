package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Opens once its context is ready; reset closes it again.
 */
public final class ReadyGate {
    /**
     * A zero-count latch starts open, so awaitReady returns at once until reset closes the gate.
     */
    private volatile CountDownLatch latch = new CountDownLatch(0);

    /** Waits until the gate is open. */
    public void awaitReady() throws InterruptedException {
        latch.await();
    }

    /** Closes the gate when arg is non-null, opens it otherwise. */
    public void reset(Object arg) {
        if (arg == null) {
            // countDown on an open latch does nothing, so opening twice is harmless.
            latch.countDown();
        } else {
            latch = new CountDownLatch(1);
        }
    }
}
