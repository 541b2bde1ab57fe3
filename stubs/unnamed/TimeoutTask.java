// Stand-in for a media3 wake lock timeout (not in this repository): marks a state change as overdue.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutTask implements Runnable {
    public final AudioStateController controller;
    public final int kind;
    public final AtomicBoolean pending;

    public TimeoutTask(AudioStateController controller, int kind, AtomicBoolean pending) {
        this.controller = controller;
        this.kind = kind;
        this.pending = pending;
    }

    @Override
    public void run() {
        pending.set(false);
    }
}
