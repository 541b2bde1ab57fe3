/*
 * Holds one process-wide SharedDispatcher, built with the processor count (never below two) and
 * the DefaultDispatcher-worker name.
 */
package unnamed;

/**
 * The shared dispatchers.
 */
public final class DispatcherRegistry {
    public static final SharedDispatcher DEFAULT = new SharedDispatcher(Math.max(2, Runtime.getRuntime().availableProcessors()), "DefaultDispatcher-worker");

    private DispatcherRegistry() {
    }
}
