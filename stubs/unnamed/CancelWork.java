// Stand-in for androidx.work CancelWorkRunnable (not in this repository): operation tells when the cancel has run.
package unnamed;

public final class CancelWork {
    public final WorkOperation operation;

    public CancelWork(WorkOperation operation) {
        this.operation = operation;
    }
}
