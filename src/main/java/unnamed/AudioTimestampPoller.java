/*
 * Holds polling state for one AudioTrack: it wraps the track in an AudioTimestampTracker, keeps
 * its sample rate, and tracks positions and a poll interval in microseconds. The constructor calls
 * setState(0), so every field starts out reset.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public long lastSystemTimeUs;
    public long sleepUs;
    public int state;
    public final AudioTimestampTracker audioTrack;
    public final MessageInfoFactory messageInfoFactory;
    public long lastFramePosition;
    public long lastRawPosition;
    public final int sampleRate;
    public long timestampPositionUs;

    public AudioTimestampPoller(AudioTrack audioTrack, MessageInfoFactory listener) {
        this.audioTrack = new AudioTimestampTracker(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        this.messageInfoFactory = listener;
        setState(0);
    }

    /**
     * State 0 clears the positions and stamps lastSystemTimeUs from System.nanoTime() / 1000.
     * States 1, 2 or 3, and 4 only change sleepUs, to 10 ms, 10 s and 500 ms. Any other value is
     * already stored in state before ThrowHelper.illegalState runs.
     */
    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                this.lastFramePosition = 0L;
                this.lastRawPosition = -1L;
                this.timestampPositionUs = -9223372036854775807L;
                this.lastSystemTimeUs = System.nanoTime() / 1000;
                this.sleepUs = 10000L;
                return;
            case 1:
                this.sleepUs = 10000L;
                return;
            case 2:
            case 3:
                this.sleepUs = 10000000L;
                return;
            case 4:
                this.sleepUs = 500000L;
                return;
            default:
                io.sentry.ThrowHelper.illegalState();
                return;
        }
    }
}
