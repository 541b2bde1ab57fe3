package unnamed;

/**
 * Owner of a suspending body that its state machine re-enters through run, and of the work
 * scheduler that tasks are cancelled through.
 */
public class StateMachine {
    public WorkTaskParams scheduler;

    /**
     * This form leaves scheduler null until it is set.
     */
    public StateMachine() {
    }

    public StateMachine(WorkTaskParams scheduler) {
        this.scheduler = scheduler;
    }

    /** Runs (or resumes, with the state machine) the owner's suspending body. */
    public Object run(Object first, Object second, Continuation continuation) {
        // Subclasses entered through run must override it, because the base always throws.
        throw new UnsupportedOperationException("run has not been overridden");
    }
}
