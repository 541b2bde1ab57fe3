/*
 * Wraps a given Thread so it can be returned wherever a ThreadProvider is expected.
 */
package unnamed;

public final class ThreadRef extends ThreadProvider {

    public final Thread thread;

    public ThreadRef(final Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }
}
