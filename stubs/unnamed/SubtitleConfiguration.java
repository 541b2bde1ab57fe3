// Stand-in for media3 MediaItem.SubtitleConfiguration (not in this repository): a built side-loaded subtitle.
package unnamed;

public final class SubtitleConfiguration {
    public final SubtitleConfig config;

    public SubtitleConfiguration(SubtitleConfig config) {
        this.config = config;
    }
}
