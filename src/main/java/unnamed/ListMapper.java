package unnamed;

/** Maps one list element to another value. */
public interface ListMapper {
    /**
     * One element in, its mapped value out; null handling is up to the implementation.
     */
    Object apply(Object item);
}
