package unnamed;

/**
 * Since this is AutoCloseable, callers should close it, for example with try-with-resources.
 */
public interface Session2 extends AutoCloseable {
    Resource prepare(String sql);
}
