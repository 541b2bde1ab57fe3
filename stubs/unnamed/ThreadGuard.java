// Stand-in for media3's ListenerSet bound to its thread (not in this repository): delivers events to its listeners on that thread.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ThreadGuard {
	public final Thread thread;
	public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	public ThreadGuard(Thread thread) {
		this.thread = thread;
	}

	public void report(int eventFlag, ListenerEvent event) {
		for (Object listener : this.listeners) {
			event.invoke(listener);
		}
	}
}
