/*
 * Shares success and failure constants and keeps a request handle. The constructor does not store
 * its callback argument.
 */
package unnamed;

public final class ResultConstants {

    public static final OperationSuccess success = new OperationSuccess();
    
    public static final FailureResult failure = new FailureResult();
    
    public final RequestHandle handle;
    
    public ResultConstants(ResultCallback callback, RequestHandle handle) {
        this.handle = handle;
    }
}
