// Stand-in for media3 AudioOffloadPreferences (not in this repository): how audio offload is preferred.
package unnamed;

public final class RendererPreferences {
    public static final RendererPreferences DEFAULT = new RendererPreferences();
}
