package unnamed;

/** Values found while reading an audio stream's configuration; -1 while unknown. */
public final class AudioConfig {
    /**
     * -1 means unknown, so check for it before using the value as a count.
     */
    public int profile = -1;
    public int channels = -1;
}
