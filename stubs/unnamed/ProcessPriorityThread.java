// Stand-in for androidx core's ProcessPriorityThread (of RequestExecutor.DefaultThreadFactory, not in this repository): a thread that sets its process priority when it starts.
package unnamed;

import android.os.Process;

public final class ProcessPriorityThread extends Thread {
    public final int priority;

    public ProcessPriorityThread(int priority, Runnable runnable, String name) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        super.run();
    }
}
