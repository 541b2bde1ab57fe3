package unnamed;

/** Opaque value passed along with an indexed event. */
public class Handle {
}
