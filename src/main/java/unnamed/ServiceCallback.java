package unnamed;

/** Callbacks of a bound service connection. */
public interface ServiceCallback {
}
