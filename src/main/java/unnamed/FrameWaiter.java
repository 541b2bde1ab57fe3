package unnamed;

import java.util.concurrent.CountDownLatch;

/** Waits for the end of the file that started after it was armed. */
public final class FrameWaiter {
    public final CountDownLatch done = new CountDownLatch(1);
    public boolean armed;
    public Object result;

    public void complete(Object value) {
        result = value;
        // result is set before the latch opens, so a thread returning from await sees it.
        done.countDown();
    }
}
