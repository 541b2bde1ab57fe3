/*
 * Declares what an audio output must offer: configuration, volume, attributes and preferred device
 * routing; a lifecycle of play, pause, flush, stop and release; buffer submission with an
 * end-of-stream signal; and queries for position, written frames, buffer size and session id.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;

public interface AudioSink {
    void configure(int first, int second);

    void setVolume(float volume);

    void setAudioAttributes(AudioAttributesWrapper attributes);

    void play();

    boolean isEnded();

    void setListener(AudioSinkListener listener);

    void flush();

    boolean hasPendingData();

    PlaybackParameters getPlaybackParameters();

    long getPositionUs();

    int getAudioSessionId();

    long getWrittenFrames();

    int getBufferSizeInBytes();

    boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int flags);

    void signalEndOfStream();

    void pause();

    void release();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setPreferredDevice(AudioDeviceInfo audioDeviceInfo);

    void stop();
}
