/*
 * Holds the suspension state of DatabaseExecutor.execute, with fields keeping values across
 * suspension and label recording the resume point. On resume, invokeSuspend stores the result,
 * sets the sign bit of label and calls execute again with this machine.
 */
package unnamed;

public final class SuspendStateMachine2 extends BaseContinuation {
    public Limiter limiter;
    public SQLiteConnection session;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendStateMachine2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DatabaseExecutor.execute(null, false, null, this);
    }
}
