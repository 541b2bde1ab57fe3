// Stand-in for media3 Track builder (not in this repository): the values of an MP4 track being built.
package unnamed;

public final class PlaybackParamsBuilder {
    public int id;
    public int type;
    public long timescale;
    public long movieTimescale;
    public long durationUs;
    public long mediaDurationUs;
    public TrackFormat format;
    public int sampleTransformation;
    public TrackEncryptionBox[] encryptionBoxes;
    public int nalUnitLengthFieldLength;
    public LongArrayHolder editListDurations;
    public LongArrayHolder editListMediaTimes;
    public boolean enabled;
    public int selectionFlags;
}
