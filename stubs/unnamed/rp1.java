// Stand-in for androidx core's shrunk priority thread (not in this repository): a thread that sets its process priority when it starts.
package unnamed;

import android.os.Process;

public final class rp1 extends Thread {
    public final int priority;

    public rp1(int priority, Runnable runnable, String name) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        super.run();
    }
}
