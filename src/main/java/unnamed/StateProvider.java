package unnamed;

/** Gives the state to save, as a bundle. */
public interface StateProvider {
    /**
     * Called when saving; return the state that should come back later.
     */
    android.os.Bundle saveState();
}
