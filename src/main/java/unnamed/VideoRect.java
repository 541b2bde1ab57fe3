/*
 * Immutable rectangle compared by its four edges, so it works as a map key, and it can be written
 * in the form mpv takes.
 */
package unnamed;

/** A video rectangle in surface pixels, with field-wise equality. */
public final class VideoRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public VideoRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoRect)) {
            return false;
        }
        VideoRect rect = (VideoRect) other;
        return left == rect.left && top == rect.top && right == rect.right && bottom == rect.bottom;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal rectangles always hash
        // alike.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    /** mpv's "left,top,right,bottom" form. */
    public String format() {
        // Example: edges 0, 0, 1920 and 1080 give the string 0,0,1920,1080.
        return left + "," + top + "," + right + "," + bottom;
    }

    @Override
    public String toString() {
        return "VideoRect(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
