package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda whose step is built by createStep and run by runStep; also the owner type of the
 * state machines that re-enter it through execute or run.
 */
public abstract class SuspendBlock extends SuspendLambda implements Function2 {

    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** A fresh step bound to the completion and the argument. */
    public Continuation createStep(Continuation completion, Object value) {
        // Subclasses must override this, because create and invoke reach it; a step left
        // unoverridden fails when it is launched.
        throw new UnsupportedOperationException("createStep has not been overridden");
    }

    /** Runs the step's state machine; returns the value, or COROUTINE_SUSPENDED. */
    public Object runStep(Object result) {
        throw new UnsupportedOperationException("runStep has not been overridden");
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return createStep(completion, value);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return runStep(result);
    }

    /** Starts a fresh step for the receiver with the completion; returns its value or COROUTINE_SUSPENDED. */
    @Override
    public Object invoke(Object receiver, Object completion) {
        // Each call builds a new step through create, so one lambda can be invoked many times.
        // Unit.INSTANCE is the result handed to the fresh step's state machine.
        return ((BaseContinuationImpl) create((Continuation) completion, receiver)).invokeSuspend(Unit.INSTANCE);
    }

    /** Re-enters the owner's suspending body with the argument and its state machine. */
    public Object execute(Object argument, Continuation continuation) {
        // Resumption frames call this with a null argument and themselves, so an override must
        // read its state from the frame.
        throw new UnsupportedOperationException("execute has not been overridden");
    }

    /** Runs the owner's suspending body with the argument (its state machine, or a flag). */
    public Object run(Object argument) {
        throw new UnsupportedOperationException("run has not been overridden");
    }
}
