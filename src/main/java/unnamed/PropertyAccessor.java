package unnamed;

/** A property read from a receiver. */
public interface PropertyAccessor {
    /**
     * Receiver and result are untyped; implementations and callers do their own casts.
     */
    Object get(Object receiver);

    Object invoke(Object receiver);
}
