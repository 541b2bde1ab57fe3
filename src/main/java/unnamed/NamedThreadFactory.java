/*
 * Creates plain threads named "flutter-worker-" plus a counter that starts at 0 and grows by one
 * for each thread, giving "flutter-worker-0" and then "flutter-worker-1".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public int threadCount;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("flutter-worker-" + this.threadCount++);
        return thread;
    }
}
