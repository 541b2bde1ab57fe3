package unnamed;

import java.util.ArrayList;

/** Batched log request holding its list of requests. */
public final class BatchedLogRequestImpl extends BatchedLogRequest {
    public final ArrayList logRequests;

    public BatchedLogRequestImpl(ArrayList logRequests) {
        // Keeps the list that was passed in, so later changes to it show here.
        this.logRequests = logRequests;
    }
}
