// Stand-in for media3 Format.Builder (not in this repository): mutable values for a new TrackFormat.
package unnamed;

public final class FormatBuilder {
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public int bitrate = -1;
    public String codecs;
    public String sampleMimeType;
    public Object schemeData;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int pcmEncoding = -1;
    public int encoderDelay;
    public int encoderPadding;
    public ColorInfo colorInfo;
}
