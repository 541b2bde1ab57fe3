// Stand-in for media3 PlaybackParameters (not in this repository): playback speed and pitch.
package unnamed;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    /**
     * Zero or negative speed or pitch is accepted in this stub, unlike media3, which rejects
     * either with an IllegalArgumentException.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlaybackParameters)) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) obj;
        return speed == other.speed && pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        return (527 + Float.floatToRawIntBits(speed)) * 31 + Float.floatToRawIntBits(pitch);
    }
}
