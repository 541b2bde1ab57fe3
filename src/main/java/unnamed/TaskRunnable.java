/*
 * A Runnable that calls handler.process() when run; kind is stored, but both branches make the
 * same call.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TaskHandler handler;

    public TaskRunnable(TaskHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.handler.process();
                return;
            default:
                this.handler.process();
                return;
        }
    }
}
