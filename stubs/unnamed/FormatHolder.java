// Stand-in for media3 FormatHolder (not in this repository): the format a sample stream read.
package unnamed;

public final class FormatHolder {
    public TrackFormat format;
}
