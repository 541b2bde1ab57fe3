package unnamed;

/**
 * Handle that has nothing to release.
 */
public final class NoOpHandle extends ChildLink {
    public static final NoOpHandle INSTANCE = new NoOpHandle();

    private NoOpHandle() {
        // The handle has no parent and no child to unlink.
        super(null, null);
    }

    @Override
    public String toString() {
        // This reports NonDisposableHandle rather than the class name.
        return "NonDisposableHandle";
    }
}
