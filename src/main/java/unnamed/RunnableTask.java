/*
 * Adapts a Runnable into a ScheduledTask that keeps a submission time and a blocking flag and
 * simply runs the action.
 */
package unnamed;

public final class RunnableTask extends ScheduledTask {
    public final Runnable action;

    public RunnableTask(Runnable action, long submissionTime, boolean blocking) {
          super(submissionTime, blocking);
          this.action = action;
    }

    @Override
    public final void run() {
          this.action.run();
    }

    @Override
    public final String toString() {
        // Builds Task[ClassName@hexAddress, submissionTime, Blocking or Non-blocking] from the
        // action's simple class name.
        StringBuilder builder = new StringBuilder("Task[");
        Runnable action = this.action;
        return builder.append(action.getClass().getSimpleName()).append('@').append(MiscUtils.hexAddress(action))
                .append(", ").append(this.submissionTime).append(", ")
                .append(this.blocking ? "Blocking" : "Non-blocking").append(']').toString();
    }
}
