// Stand-in for media3 AudioAttributes (not in this repository): usage and content type of the audio.
package unnamed;

public final class AudioAttributes2 {
    public static final AudioAttributes2 DEFAULT = new AudioAttributes2(0, 1);
    public final int contentType;
    public final int usage;

    /** Attributes with only a usage, for example 3 for a probe. */
    public AudioAttributes2(int usage) {
        this(0, usage);
    }

    public AudioAttributes2(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
