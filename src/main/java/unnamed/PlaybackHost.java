/*
 * Contract between playback code and a host player. Methods that take a continuation and return
 * Object are suspending-style calls. The rest read or set playback state such as volume, speed,
 * repeat mode, mute, session, listener and source url.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public interface PlaybackHost {
    Object loadMedia(Continuation continuation);

    Object prepareAsync(Continuation continuation);

    Object showNotification(int notificationId, Notification notification, int foregroundType, Continuation continuation);

    Object seekTo(TaskStatus taskStatus, double factor, long offsetMs, BaseContinuation baseContinuation);

    /**
     * Delegates to seekTo with factor 2.0 and an offset of -1000 ms, passing position as the
     * TaskStatus and continuation through unchanged.
     */
    static Object rewindPlayback(PlaybackHost host, DownloadTask listener, TaskStatus position, SuspendLambda continuation) {
        return host.seekTo(position, 2.0d, -1000L, continuation);
    }

    boolean isReady();
    boolean isBuffering();
    boolean isPlaying();
    boolean isMuted();
    double getVolume();
    double getSpeed();
    long getPositionMs();
    void updateBufferRange(long startBufferedPositionMs, long endBufferedPositionMs);
    MediaSessionHandle getSession();
    Context getContext();

    int getAudioSessionId();

    void setSession(MediaSessionHandle session);

    void setEventListener(DownloadTask downloadTask2);

    String getTitle();

    boolean isSeeking();

    DownloadTask getEventListener();

    String resolveUri(String url);

    void setPlaybackSpeed(double speed);

    void setRepeatMode(int mode);

    void setVolume(double clamped);

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setSourceUrl(String newUrl);

    int getRepeatMode();

}
