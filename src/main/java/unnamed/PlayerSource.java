package unnamed;

/**
 * Searches an input for a time and says where to go next.
 */
public interface PlayerSource {
    SearchResult openStream(PeekableInput input, long timeUs);

    /**
     * Optional hook; does nothing unless overridden.
     */
    default void onRelease() {
    }
}
