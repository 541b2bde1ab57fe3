package unnamed;

/**
 * Opens a PlayerStream for a session and handle.
 */
public interface PlayerSource {
    PlayerStream openStream(PlayerSession session, long handle);

    /**
     * Optional hook; does nothing unless overridden.
     */
    default void onRelease() {
    }
}
