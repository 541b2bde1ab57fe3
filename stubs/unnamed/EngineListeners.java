// Stand-in for media3 ListenerSet (not in this repository): the player's listeners and the events sent to them.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EngineListeners {
    /** A listener that is told every event with its flag. */
    public interface Listener {
        void onEvent(int eventFlag, Object event);
    }

    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void sendEvent(int eventFlag, Object event) {
        for (Object listener : listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onEvent(eventFlag, event);
            }
        }
    }
}
