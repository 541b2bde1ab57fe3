package unnamed;

/** An event that is given to each registered listener in turn. */
public interface Action {
    /**
     * The listener is typed Object and is not checked here, so each implementation casts it.
     */
    void invoke(Object listener);
}
