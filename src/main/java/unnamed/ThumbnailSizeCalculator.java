/*
 * Computes a thumbnail size from zoom, ratio and an optional maxSize, or returns null when
 * disabled.
 */
package unnamed;

public final class ThumbnailSizeCalculator {
    public double zoom;
    public Integer maxSize;
    public double ratio;
    public boolean disabled;

    public final Integer computeSize() {
        if (this.disabled) {
            return null;
        }
        double zoom = this.zoom;
        double clampedZoom = 0.0d;
        // Zero, negative or NaN zoom counts as 0, since the comparison fails for each.
        if (zoom > 0.0d) {
            clampedZoom = zoom;
        }
        double ratio = this.ratio;
        Integer maxSize = this.maxSize;
        // The size never exceeds 240, whatever maxSize says.
        int limit = 240;
        // A null or non-positive maxSize falls back to 240.
        if (maxSize != null && maxSize.intValue() > 0) {
            limit = maxSize;
        }
        // The result is ceil(max(2*zoom, 60)*ratio) capped at the limit: zoom 50 and ratio 1.5
        // give 150, zoom 10 and ratio 1 give 60.
        return Integer.valueOf(Math.min((int) Math.ceil(Math.max(clampedZoom * 2, 60.0d) * ratio), Math.min(limit, 240)));
    }
}
