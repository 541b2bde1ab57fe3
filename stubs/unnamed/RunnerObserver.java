// Stand-in for a playback watchdog task (not in this repository): re-runs the end-of-playback check of its CallbackRunner.
package unnamed;

public final class RunnerObserver implements Runnable {
    public final CallbackRunner runner;

    public RunnerObserver(CallbackRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.positionTracker.scheduleUpdate();
    }
}
