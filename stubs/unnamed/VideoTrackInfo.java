// Stand-in for media3 DefaultTrackSelector.VideoTrackInfo (not in this repository): how well one video track fits the constraints.
package unnamed;

public class VideoTrackInfo {
    public boolean withinLimits;
    public boolean withinCapabilities;
    public boolean primaryDecoder;
    public boolean hardwareAccelerated;
    public boolean hasPreferredRole;
    public boolean preferRoleMatch;
    public int roleScore;
    public int pixelCount;
    public int bitrate;

    /** Non-quality order: limits first, then capabilities. */
    public static int compareTracks(VideoTrackInfo left, VideoTrackInfo right) {
        // Only limits, capabilities and role score are compared here; media3's selector also
        // weighs decoder and hardware acceleration.
        return ChainedComparison.START
                .compareFlags(left.withinLimits, right.withinLimits)
                .compareFlags(left.withinCapabilities, right.withinCapabilities)
                .compareInts(left.roleScore, right.roleScore)
                .result();
    }
}
