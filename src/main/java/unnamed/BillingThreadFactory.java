/*
 * Wraps the platform default thread factory so every thread it creates gets a numbered name,
 * starting at PlayBillingLibrary-1. The constructor argument is ignored.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * Holds the next name suffix. getAndIncrement keeps the numbers unique when threads are
     * created concurrently.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public BillingThreadFactory(dg client){}

    @Override
    public final Thread newThread(Runnable runnable)
    {
        Thread thread = defaultFactory.newThread(runnable);
        thread.setName((new StringBuilder("PlayBillingLibrary-")).append(threadCount.getAndIncrement()).toString());
        return thread;
    }
}
