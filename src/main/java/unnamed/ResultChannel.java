package unnamed;

/** Where the results of a file read are reported, by request id. */
public interface ResultChannel {
    /**
     * Reports a failed read; id names the request it belongs to.
     */
    void error(Object error, String id);
}
