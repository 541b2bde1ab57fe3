/*
 * Lazily creates one process-wide instance on the first call to get, which is synchronized so
 * concurrent first calls still make just one; that instance owns a single McpTaskHandler.
 */
package unnamed;

/** Process-wide services, created on first use. */
public final class ServiceLocator {
    private static ServiceLocator instance;

    public final McpTaskHandler taskHandler = new McpTaskHandler();

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator get() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }
}
