// Stand-in for a default image set (not in this repository): images used when no context is given.
package unnamed;

public final class DefaultImages {
    public static final DefaultImages DEFAULT = new DefaultImages();
}
