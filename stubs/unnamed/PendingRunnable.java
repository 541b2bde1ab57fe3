// Stand-in for a media3 one-shot pending task holder (not in this repository): the task runs at most once.
package unnamed;

public final class PendingRunnable {
	public Runnable task;
}
