/*
 * Builds a set of helper objects around one player engine, each holding a reference back to this
 * runner: a handler on the player's looper, a callback, a position monitor and tracker, an
 * observer and an event listener. The event listener is added to the player's listeners as the
 * last constructor step. By then every field is assigned, so the listener never sees a half-built
 * runner.
 */
package unnamed;

public final class CallbackRunner {
    public final ExoPlayerEngine player;
    public final PlayerWrapper wrapper;
    public final HandlerClockFactory clock;
    public final PeriodState period;
    public final HandlerHolder handler;
    public final RunnerCallback callback;
    public final PositionChangeMonitor positionChangeMonitor;
    public final PositionTracker positionTracker;
    public final RunnerObserver observer;
    public final RunnerEventListener eventListener;

    public CallbackRunner(ExoPlayerEngine player, PlayerWrapper wrapper, HandlerClockFactory listener, int continueLoadingCheckIntervalBytes, int minLoadRetryCount) {
        this.period = new PeriodState();
        this.wrapper = wrapper;
        this.clock = listener;
        this.player = player;
        // Bound to the player's looper, so messages sent through this holder are handled on the
        // player's thread.
        this.handler = listener.createHandler(player.looper, new SubtitleMessageHandler(this, 3));
        this.callback = new RunnerCallback(this);
        this.positionChangeMonitor = new PositionChangeMonitor(this, continueLoadingCheckIntervalBytes);
        this.positionTracker = new PositionTracker(this, minLoadRetryCount);
        this.observer = new RunnerObserver(this);
        this.eventListener = new RunnerEventListener(this);
        player.listeners.add(this.eventListener);
    }
}
