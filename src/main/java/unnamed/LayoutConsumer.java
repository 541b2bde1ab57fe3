package unnamed;

/**
 * A window layout listener registered with a backend.
 */
public interface LayoutConsumer extends LayoutCallback {
}
