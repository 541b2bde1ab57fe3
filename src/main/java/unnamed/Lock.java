package unnamed;

/**
 * An object to synchronize on; in a waiter queue it is the held lock, ranked against waiting
 * nodes.
 */
public class Lock {
    /**
     * Fixed at construction; a plain lock has rank 0.
     */
    public final int rank;

    public Lock() {
        this(0);
    }

    public Lock(int rank) {
        this.rank = rank;
    }
}
