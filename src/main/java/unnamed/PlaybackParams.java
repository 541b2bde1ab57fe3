/*
 * Track parameters copied field by field from a PlaybackParamsBuilder into final fields. buildUpon
 * copies them back into a fresh builder, so a changed instance can be made while this one stays as
 * it is. The encryptionBoxes array and the two edit-list holders are copied by reference, so both
 * instances share them.
 */
package unnamed;

public final class PlaybackParams {
    public final int id;
    public final int type;
    public final long timescale;
    public final long movieTimescale;
    public final long durationUs;
    public final long mediaDurationUs;
    public final TrackFormat format;
    public final int sampleTransformation;
    public final TrackEncryptionBox[] encryptionBoxes;
    public final int nalUnitLengthFieldLength;
    public final LongArrayHolder editListDurations;
    public final LongArrayHolder editListMediaTimes;
    public final boolean enabled;
    public final int selectionFlags;

    public PlaybackParams(PlaybackParamsBuilder builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.timescale = builder.timescale;
        this.movieTimescale = builder.movieTimescale;
        this.durationUs = builder.durationUs;
        this.mediaDurationUs = builder.mediaDurationUs;
        // A null format throws NullPointerException here; every other builder value, including
        // null references, is taken as it is.
        builder.format.getClass();
        this.format = builder.format;
        this.sampleTransformation = builder.sampleTransformation;
        this.encryptionBoxes = builder.encryptionBoxes;
        this.nalUnitLengthFieldLength = builder.nalUnitLengthFieldLength;
        this.editListDurations = builder.editListDurations;
        this.editListMediaTimes = builder.editListMediaTimes;
        this.enabled = builder.enabled;
        this.selectionFlags = builder.selectionFlags;
    }

    /**
     * Must copy the same fields as the constructor, or a field added to one but not the other is
     * lost on a round trip through the builder.
     */
    public final PlaybackParamsBuilder buildUpon() {
        PlaybackParamsBuilder builder = new PlaybackParamsBuilder();
        builder.id = this.id;
        builder.type = this.type;
        builder.timescale = this.timescale;
        builder.movieTimescale = this.movieTimescale;
        builder.durationUs = this.durationUs;
        builder.mediaDurationUs = this.mediaDurationUs;
        builder.format = this.format;
        builder.sampleTransformation = this.sampleTransformation;
        builder.encryptionBoxes = this.encryptionBoxes;
        builder.nalUnitLengthFieldLength = this.nalUnitLengthFieldLength;
        builder.editListDurations = this.editListDurations;
        builder.editListMediaTimes = this.editListMediaTimes;
        builder.enabled = this.enabled;
        builder.selectionFlags = this.selectionFlags;
        return builder;
    }
}
