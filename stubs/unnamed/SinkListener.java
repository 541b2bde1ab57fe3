// Stand-in for media3 AudioSink.Listener (not in this repository): told of audio sink events; every callback does nothing unless overridden.
package unnamed;

public interface SinkListener {
    /** The sink's set-up no longer fits and the renderer should configure it again. */
    default void onReconfigureNeeded() {
    }

    default void onPositionDiscontinuity() {
    }

    default void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }
}
