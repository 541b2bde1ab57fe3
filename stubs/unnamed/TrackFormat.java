// Stand-in for media3 Format (not in this repository): the immutable description of one track's media.
package unnamed;

/**
 * Copies every builder value as given, unlike media3's Format, which normalizes the language code
 * and turns unset encoder delay and padding into zero; this stub also keeps identity equality,
 * where Format compares field values.
 */
public final class TrackFormat {
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int bitrate;
    public final String codecs;
    public final String sampleMimeType;
    public final Object schemeData;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final ColorInfo colorInfo;

    public TrackFormat(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.codecs = builder.codecs;
        this.sampleMimeType = builder.sampleMimeType;
        this.schemeData = builder.schemeData;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.pcmEncoding = builder.pcmEncoding;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.colorInfo = builder.colorInfo;
    }

    /** A builder holding this format's values. */
    public FormatBuilder buildUpon() {
        FormatBuilder b = new FormatBuilder();
        b.id = id;
        b.label = label;
        b.language = language;
        b.selectionFlags = selectionFlags;
        b.roleFlags = roleFlags;
        b.bitrate = bitrate;
        b.codecs = codecs;
        b.sampleMimeType = sampleMimeType;
        b.schemeData = schemeData;
        b.width = width;
        b.height = height;
        b.frameRate = frameRate;
        b.channelCount = channelCount;
        b.sampleRate = sampleRate;
        b.pcmEncoding = pcmEncoding;
        b.encoderDelay = encoderDelay;
        b.encoderPadding = encoderPadding;
        b.colorInfo = colorInfo;
        return b;
    }
}
