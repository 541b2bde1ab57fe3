// Stand-in for a playback watchdog player listener (not in this repository): asks its CallbackRunner for a check when the player reports an event.
package unnamed;

public final class RunnerEventListener implements Runnable {
    public final CallbackRunner runner;

    public RunnerEventListener(CallbackRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.handler.sendEmpty(1);
    }
}
