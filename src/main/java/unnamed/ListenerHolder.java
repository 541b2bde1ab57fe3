package unnamed;

/** Holds an optional listener. */
public class ListenerHolder {
    /**
     * Null while no listener is held.
     */
    public Object listener;
}
