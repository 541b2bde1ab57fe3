/*
 * Immutable value that pairs an epoch counter with a VideoRect, with equality over both fields.
 */
package unnamed;

public final class VideoRectUpdate {
    public final long epoch;
    public final VideoRect rect;

    public VideoRectUpdate(long epoch, VideoRect videoRect) {
        this.epoch = epoch;
        this.rect = videoRect;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VideoRectUpdate) && this.epoch == ((VideoRectUpdate) obj).epoch && this.rect.equals(((VideoRectUpdate) obj).rect);
    }

    @Override
    public final int hashCode() {
        // The hash adds 31 times the epoch's hash to the rect's hash, so it agrees with equals,
        // which compares both fields.
        return this.rect.hashCode() + (Long.hashCode(this.epoch) * 31);
    }

    @Override
    public final String toString() {
        return "VideoRectUpdate(epoch=" + this.epoch + ", rect=" + this.rect + ")";
    }
}
