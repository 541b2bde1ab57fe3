package unnamed;

/**
 * What one libass frame put into an atlas slot: quads per page, page sizes, how much changed
 * (dirty 0 none, 1 moved, 2 new content), layers needed and opacity (0 for an empty frame).
 */
public final class AtlasDrawInfo {
    public final int quadCount;
    public int format;
    public int pageWidth;
    /**
     * Empty by default, so a reader of a frame that was never filled sees no null.
     */
    public int[] pageHeights = new int[0];
    public int[] pageQuadCounts = new int[0];
    public int changedPixels;
    public int dirty;
    public int layers;
    public int opacity;
    public boolean fallback;

    public AtlasDrawInfo(int quadCount) {
        this.quadCount = quadCount;
    }
}
