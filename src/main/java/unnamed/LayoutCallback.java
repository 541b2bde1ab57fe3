package unnamed;

/**
 * Listener of window layout changes: takes each new layout state.
 */
public interface LayoutCallback {
    /**
     * Called for each layout change; value is the new layout state.
     */
    void accept(Object value);
}
