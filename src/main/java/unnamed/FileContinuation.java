/*
 * Holds the suspended state of ClosableFileSource.readAll and re-enters readAll with itself when
 * the coroutine resumes.
 */
package unnamed;

public final class FileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.io.FileInputStream stream;
    public java.lang.Object L$0;
    public java.lang.Object result;
    public int label;
    public final ClosableFileSource this$0;

    public FileContinuation(ClosableFileSource source, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = source;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this call as a resumption, so readAll can tell it
        // apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readAll(this);
    }
}
