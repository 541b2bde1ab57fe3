/*
 * Value holder for a width and a height, equal only when both match and hashed from both.
 */
package unnamed;

public final class SubtitleDimensions {
    public final int width;
    public final int height;

    public SubtitleDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SubtitleDimensions)) {
            return false;
        }
        SubtitleDimensions other = (SubtitleDimensions) object;
        if (this.width != other.width) {
            return false;
        }
        return this.height == other.height;
    }

    @Override
    public final int hashCode() {
        // The hash is width * 31 + height, so 1920 by 1080 gives 59520 + 1080 = 60600.
        return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        // The text form is labelled "SubtitleViewDimensions" rather than with this class's name.
        return StatsUtil.concat(
            "SubtitleViewDimensions(width=", this.width, ", height=", this.height, ")");
    }
}
