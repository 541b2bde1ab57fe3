package unnamed;

/** No slot for this frame: nothing is emitted. */
public final class NoSelection extends NamedEventClient {
    /**
     * This is the only instance, so callers can test for it with ==.
     */
    public static final NoSelection INSTANCE = new NoSelection();

    private NoSelection() {
    }

    @Override
    public String toString() {
        return "NoSelection";
    }
}
