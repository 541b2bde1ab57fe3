// Stand-in for media3 AudioAttributes (not in this repository): usage and content type of the audio.
package unnamed;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 1);
    public final int contentType;
    public final int usage;

    /** Attributes with only a usage, for example 3 for a probe. */
    public AudioAttributes(int usage) {
        this(0, usage);
    }

    public AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
