package unnamed;

/** Owner of a task's source that can end the task as failed. */
public abstract class SourceHolder {
	/** Ends the task with the status, keeping the state, and reports the message. */
	public abstract void fail(String taskId, TaskStatus status, StateHolder state, String message);
}
