// Stand-in for media3 RendererConfiguration (not in this repository): per-renderer options such as tunneling.
package unnamed;

public final class RendererConfiguration {
    public static final RendererConfiguration DEFAULT = new RendererConfiguration(false);
    public final boolean tunneling;

    public RendererConfiguration(boolean tunneling) {
        this.tunneling = tunneling;
    }
}
