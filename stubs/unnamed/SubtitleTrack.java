// Stand-in for media3 MediaItem.SubtitleConfiguration (not in this repository): a built side-loaded subtitle.
package unnamed;

public final class SubtitleTrack {
    public final SubtitleConfig config;

    public SubtitleTrack(SubtitleConfig config) {
        this.config = config;
    }
}
