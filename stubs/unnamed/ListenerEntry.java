// Stand-in for media3 ListenerSet.ListenerHolder (not in this repository): a listener with the event flags gathered for it.
package unnamed;

public final class ListenerEntry {
	public final Object listener;
	public FlagsBuilder source = new FlagsBuilder();
	public boolean pending;
	public boolean removed;

	public ListenerEntry(Object listener) {
		this.listener = listener;
	}
}
