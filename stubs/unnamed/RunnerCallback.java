// Stand-in for a playback watchdog task (not in this repository): runs both watchdog checks of its CallbackRunner.
package unnamed;

public final class RunnerCallback implements Runnable {
    public final CallbackRunner runner;

    public RunnerCallback(CallbackRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.positionChangeMonitor.checkPosition();
        runner.positionTracker.scheduleUpdate();
    }
}
