package unnamed;

/** Does its pending work when run. */
public interface TaskHandler {
    /**
     * Runs whatever work is pending at the time of the call.
     */
    void process();
}
