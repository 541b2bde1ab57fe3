/*
 * Runs a two-argument suspending block as a coroutine and reports its outcome to a completion
 * target. On the first call the block runs; if it suspends, the later resume brings its result,
 * which throwOnFailure turns back into an exception when it is a failure.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Runs a block in a coroutine and completes job with its value or failure. */
public final class JobBlock extends SuspendLambda implements Function2 {
    public final CompletionTarget job;
    public final Function2 block;
    public final int kind;
    /** 0 before the block runs; 1 once it has suspended, so a resume brings its result. */
    private int label;

    public JobBlock(CompletionTarget job, Function2 block, Continuation completion, int kind) {
        super(2, completion);
        this.job = job;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new JobBlock(job, block, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object value;
        try {
            if (label == 0) {
                label = 1;
                value = block.invoke(this, this);
                if (value == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return value;
                }
            } else {
                // A failure result is rethrown here so that the catch below reports it.
                ObjectUtils.throwOnFailure(result);
                value = result;
            }
        } catch (Throwable e) {
            // The job is completed with the failure and the exception is still rethrown, so the
            // caller's coroutine fails too.
            job.tryComplete(new FailureResult(e));
            throw e;
        }
        job.tryComplete(value);
        return value;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance with label 0, so one JobBlock can be started more
        // than once.
        return ((JobBlock) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
