package unnamed;

/** Names the mpv instance of a core that a task was started for. */
public final class PlayerTaskReference {
    /**
     * A plain id, so holding a reference keeps no core alive.
     */
    public final long id;

    public PlayerTaskReference(long id) {
        this.id = id;
    }
}
