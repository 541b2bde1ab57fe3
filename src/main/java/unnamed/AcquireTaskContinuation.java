package unnamed;

/**
 * Resumption frame for SharedPrefsTaskStore.acquireTask.
 */
public final class AcquireTaskContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * L$0 to L$2 keep acquireTask's values across a suspension. label records where execution
     * resumes.
     */
    public String L$0;
    public kotlinx.coroutines.CompletableDeferred L$1;
    public kotlinx.coroutines.CompletableDeferred L$2;
    public Object result;
    public int label;
    public final SharedPrefsTaskStore store;

    public AcquireTaskContinuation(SharedPrefsTaskStore sharedPrefsTaskStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = sharedPrefsTaskStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before this same object is handed back to acquireTask, with
        // result holding the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.store.acquireTask(null, this);
    }
}
