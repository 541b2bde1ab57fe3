package unnamed;

/** Registry of saved-state providers by key. */
public interface StateRegistry {
    /**
     * Each provider needs a distinct key.
     */
    void registerProvider(String key, StateProvider provider);
}
