package unnamed;

/** View model of the thumbnail screen; holds nothing beyond its closeable scope. */
public final class ThumbnailViewModel extends CloseableScope {
}
