package unnamed;

/** A follow-up step of the mpv core's init; kind 10 has nothing left to do once init posted it. */
public final class NonRecursiveTask implements Runnable {
    public final int kind;

    public NonRecursiveTask(int kind) {
        this.kind = kind;
    }

    /**
     * run does nothing for any kind; kind is only stored.
     */
    @Override
    public void run() {
    }
}
