/*
 * Returns a new ThumbnailViewModel on every create call, ignoring class and extras.
 */
package unnamed;

public final class ThumbnailViewModelFactory implements ViewModelFactory {
    @Override
    public final CloseableScope create(Class cls, CreationExtras creationExtras) {
        return new ThumbnailViewModel();
    }
}
