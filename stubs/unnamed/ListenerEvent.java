// Stand-in for media3 ListenerSet.Event (not in this repository): an event delivered to one listener.
package unnamed;

public interface ListenerEvent {
    void invoke(Object listener);
}
