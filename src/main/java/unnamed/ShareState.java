package unnamed;

/**
 * State of a shared upstream: no subscribers yet.
 */
public final class ShareState {
}
