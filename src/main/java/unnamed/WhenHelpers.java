package unnamed;

/** The branch a closed when/switch can't reach. */
public final class WhenHelpers {
    private WhenHelpers() {
    }

    /**
     * Always throws. Reaching it means a switch met a value it does not list.
     */
    public static void noBranch() {
        throw new IllegalStateException("No branch for this value");
    }
}
