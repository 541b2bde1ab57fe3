// Stand-in for media3 ExoPlaybackException of a renderer (not in this repository): a playback failure with the renderer's format.
package unnamed;

public final class RendererError extends PlaybackError {
    public final TrackFormat rendererFormat;

    public RendererError(String message, Throwable cause, int errorCode, TrackFormat rendererFormat) {
        super(message, cause, errorCode);
        this.rendererFormat = rendererFormat;
    }
}
