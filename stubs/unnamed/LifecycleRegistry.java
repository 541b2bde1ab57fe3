// Stand-in for androidx LifecycleRegistry (not in this repository): tells its observers each lifecycle event.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class LifecycleRegistry {
	public final CopyOnWriteArrayList<Function1> observers = new CopyOnWriteArrayList<>();

	/** Handles a lifecycle event: every observer is told it. */
	public void handleLifecycleEvent(LifecycleEvent event) {
		// No state is kept, unlike androidx.
		for (Function1 observer : this.observers) {
			observer.invoke(event);
		}
	}
}
