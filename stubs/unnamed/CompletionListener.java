// Stand-in for androidx CallbackToFutureAdapter.Completer (not in this repository): completes a request's handle with a value or a failure.
package unnamed;

public final class CompletionListener {
    public RequestListener requestListener;
    public RequestHandle handle;
    /** What the request is about (for its description). */
    public Object target;

    /** Completes the handle with the value. */
    public void onSuccess(Object value) {
        if (handle != null) {
            handle.complete(value);
        }
    }

    /** Completes the handle with the failure. */
    public void onFailure(Throwable error) {
        if (handle != null) {
            handle.completeExceptionally(error);
        }
    }
}
