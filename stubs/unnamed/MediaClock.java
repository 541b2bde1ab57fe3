// Stand-in for media3 MediaClock (not in this repository): a renderer's own playback clock.
package unnamed;

public interface MediaClock {
    long getPositionUs();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);
}
