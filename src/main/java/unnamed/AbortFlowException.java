package unnamed;

import java.util.concurrent.CancellationException;

/** Ends a flow collection early; owner is the job that threw it. */
public final class AbortFlowException extends CancellationException {
    public final Object owner;

    public AbortFlowException(Object owner) {
        // As a CancellationException, this is treated by coroutines as cancellation, not failure.
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
