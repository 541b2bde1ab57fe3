package unnamed;

/** A surface's size in pixels. */
public final class SurfaceSize {
    /**
     * Both in pixels; nothing here checks that they are positive.
     */
    public final int width;
    public final int height;

    public SurfaceSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
