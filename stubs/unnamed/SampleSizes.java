// Stand-in for media3's MP4 sample size box reader (not in this repository): the sizes of the samples of a track.
package unnamed;

public interface SampleSizes {
    /** The size that every sample has, or -1 when each size is stored. */
    int getSampleRate();

    /** The number of samples. */
    int getFlags();

    /** The size of the next sample. */
    int getSampleCount();
}
