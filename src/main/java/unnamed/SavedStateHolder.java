package unnamed;

/** Holds the provider of the state to save. */
public class SavedStateHolder {
    /**
     * Fixed at construction; the holder never replaces its provider.
     */
    public final StateProvider provider;

    public SavedStateHolder(StateProvider provider) {
        this.provider = provider;
    }
}
