/*
 * Pairs an immutable copy of an ItemSource's items with an array of track indices. Every value of
 * the selector argument leads to the same assignments.
 */
package unnamed;

public final class RendererConfig {
    public final ImmutableList source;

    public final int[] trackIndices;

    public RendererConfig(ItemSource iterator, int[] indices, int i) {
        switch (i) {
            case 1:
                this.source = ImmutableList.copyOf(iterator);
                // indices is stored as given, so later writes by the caller to that array are
                // visible here.
                this.trackIndices = indices;
                break;
            case 2:
                this.source = ImmutableList.copyOf(iterator);
                this.trackIndices = indices;
                break;
            default:
                this.source = ImmutableList.copyOf(iterator);
                this.trackIndices = indices;
                break;
        }
    }
}
