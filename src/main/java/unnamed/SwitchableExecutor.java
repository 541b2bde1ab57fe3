package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

public final class SwitchableExecutor implements Executor {
    public final int mode;

    public SwitchableExecutor(final int mode) {
        this.mode = mode;
    }

    private void ignoreTask(final Runnable task) {
    }

    @Override
    public final void execute(final Runnable task) {
        // Mode 0 queues the task on the shared task handler's executor, mode 1 drops it unrun,
        // mode 2 runs it on the calling thread, and other modes pass it to Proxy.postOnMainThread.
        switch (mode) {
            case 0:
                final ServiceLocator instance = ServiceLocator.get();
                final McpTaskHandler handler = instance.taskHandler;
                handler.executor.execute(task);
                break;
            case 1:
                break;
            case 2:
                task.run();
                break;
            default:
                Proxy.postOnMainThread(task);
                return;
        }
    }
}
