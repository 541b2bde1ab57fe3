/*
 * Executor that runs each task by posting it to an Android Handler, so tasks run in posting order
 * on that handler's looper thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int i) {
        this.kind = i;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.kind;
        Handler handler = this.handler;
        switch (i) {
            case 0:
                runnable.getClass();
                // Handler.post returns false when the looper is quitting; the task is then refused
                // with RejectedExecutionException rather than dropped silently.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                runnable.getClass();
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
        }
    }
}
