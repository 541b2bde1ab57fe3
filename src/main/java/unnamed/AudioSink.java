package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;

public interface AudioSink {
    /**
     * The meaning of the two int arguments depends on the implementation.
     */
    void configure(int first, int second);

    void setVolume(float volume);

    void setAudioAttributes(AudioOutputAttributes attributes);

    void play();

    boolean isEnded();

    void setListener(AudioSinkListener listener);

    void flush();

    boolean hasPendingData();

    PlaybackSettings getPlaybackParameters();

    long getPositionUs();

    int getAudioSessionId();

    long getWrittenFrames();

    int getBufferSizeInBytes();

    /**
     * Returns whether the buffer was accepted; a false result means the caller keeps the buffer
     * and retries it.
     */
    boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int flags);

    void signalEndOfStream();

    void pause();

    void release();

    void setPlaybackParameters(PlaybackSettings playbackParameters);

    void setPreferredDevice(AudioDeviceInfo audioDeviceInfo);

    void stop();
}
