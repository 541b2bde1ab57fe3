/*
 * A listener for play, pause, stop and completion, and for position changes given in milliseconds.
 */
package unnamed;

public interface PlaybackCallbacks {
    void onPlay();

    void onPause();

    void onStop();

    void onPositionChanged(long positionMs);

    void onComplete();
}
