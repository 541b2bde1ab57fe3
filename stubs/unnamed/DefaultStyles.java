// Stand-in for a default style set (not in this repository): styles used by default.
package unnamed;

public final class DefaultStyles {
    public static final DefaultStyles INSTANCE = new DefaultStyles();
}
