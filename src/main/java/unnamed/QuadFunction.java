package unnamed;

/** A function of four arguments. */
public interface QuadFunction {
    /**
     * Arguments and the result are untyped; implementations cast them as needed.
     */
    Object create(Object first, Object second, Object third, Object fourth);
}
