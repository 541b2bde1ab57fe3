// Stand-in for media3 ListenerSet.IterationFinishedEvent (not in this repository): told a listener's flags after an iteration.
package unnamed;

public interface IterationFinishedEvent {
	void dispatch(Object listener, FlagSet flags);
}
