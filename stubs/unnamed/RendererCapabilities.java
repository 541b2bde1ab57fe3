// Stand-in for media3 RendererCapabilities (not in this repository): which formats a renderer supports.
package unnamed;

public interface RendererCapabilities {
    /** The support flags of a format; 4 means handled. */
    int supportsFormat(TrackFormat format);
}
