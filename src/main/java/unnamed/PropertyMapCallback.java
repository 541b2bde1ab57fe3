package unnamed;

/** Receives the map of player properties to apply. */
public interface PropertyMapCallback {
    /**
     * The argument and the result are untyped; implementations cast them.
     */
    Object invoke(Object properties);
}
