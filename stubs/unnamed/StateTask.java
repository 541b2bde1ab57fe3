// Stand-in for a media3 wake lock task (not in this repository): applies a state unless its timeout ran first.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateTask implements Runnable {
    public final AudioStateController controller;
    public final AtomicBoolean pending;
    public final boolean enabled;
    public final boolean stayAwake;

    public StateTask(AudioStateController controller, AtomicBoolean pending, boolean enabled, boolean stayAwake) {
        this.controller = controller;
        this.pending = pending;
        this.enabled = enabled;
        this.stayAwake = stayAwake;
    }

    @Override
    public void run() {
        if (pending.getAndSet(false)) {
            controller.initialized = enabled;
        }
    }
}
