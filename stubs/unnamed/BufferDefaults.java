// Stand-in for media3 DefaultLoadControl defaults (not in this repository): the default buffer settings.
package unnamed;

public final class BufferDefaults {
    public static final BufferDefaults DEFAULT = new BufferDefaults();
}
