// Stand-in for a media3 wake lock task (not in this repository): applies the wake lock state on the worker thread.
package unnamed;

public final class DispatchTask implements Runnable {
    public final AudioStateController controller;
    public final boolean enabled;
    public final boolean stayAwake;

    public DispatchTask(AudioStateController controller, boolean enabled, boolean stayAwake) {
        this.controller = controller;
        this.enabled = enabled;
        this.stayAwake = stayAwake;
    }

    @Override
    public void run() {
        controller.initialized = enabled;
    }
}
