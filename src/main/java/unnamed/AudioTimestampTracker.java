/*
 * Holds timing state for one AudioTrack, with a reusable AudioTimestamp allocated once; every
 * other field starts at zero or false.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public long positionUs;
    public long nanoTime;
    public long systemTime;
    public boolean hasTimestamp;
    public long lastSampleTime;
    public final AudioTrack track;
    public final AudioTimestamp timestamp;

    public AudioTimestampTracker(AudioTrack track) {
        this.track = track;
        this.timestamp = new AudioTimestamp();
    }
}
