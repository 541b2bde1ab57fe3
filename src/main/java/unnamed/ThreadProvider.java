package unnamed;

/**
 * Something that owns a thread.
 */
public abstract class ThreadProvider {
    public abstract Thread getThread();
}
