// Stand-in for media3 ListenerSet (not in this repository): the listeners, the event that ends each iteration, and the handler it runs on.
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerDispatcher {
	public final CopyOnWriteArraySet<ListenerEntry> listeners = new CopyOnWriteArraySet<>();
	public final IterationFinishedEvent bus;
	public final HandlerHolder holder;

	public ListenerDispatcher(HandlerHolder holder, IterationFinishedEvent bus) {
		this.holder = holder;
		this.bus = bus;
	}
}
