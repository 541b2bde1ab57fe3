package unnamed;

/**
 * Continuation frame whose state machine is runStep.
 */
public abstract class SuspendStep extends BaseContinuation {
    public SuspendStep(Continuation completion) {
        super(completion);
    }

    public abstract Object runStep(Object result);

    @Override
    public Object invokeSuspend(Object result) {
        // Every resumption of this frame enters runStep with the resumed result.
        return runStep(result);
    }
}
