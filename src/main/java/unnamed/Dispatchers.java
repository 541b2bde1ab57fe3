package unnamed;

/**
 * The shared dispatchers: IO for blocking work, defaultDispatcher for the rest.
 */
public final class Dispatchers {
    public static final DefaultScheduler IO = new DefaultScheduler();
    /**
     * The same object as IO, so both names share one scheduler.
     */
    public static final CoroutineDispatcher defaultDispatcher = IO;

    private Dispatchers() {
    }
}
