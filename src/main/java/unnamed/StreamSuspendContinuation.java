/*
 * Resume state for a suspended readStream call on the held connection; invokeSuspend saves the
 * resumed value, sets label's top bit and calls readStream again with this continuation.
 */
package unnamed;

public final class StreamSuspendContinuation extends BaseContinuation {
    public SupportSQLitePooledConnection spilledReader;
    public ReaderState spilledState;
    public Object result;
    public int label;
    public final SupportSQLitePooledConnection reader;

    public StreamSuspendContinuation(SupportSQLitePooledConnection connection, BaseContinuation continuation) {
        super(continuation);
        this.reader = connection;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return reader.readStream(null, null, this);
    }
}
