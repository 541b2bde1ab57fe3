/*
 * Groups a StateBroadcaster, an Executor and a listener held only through a WeakReference, so this
 * holder by itself does not keep the listener reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakListenerHolder {
    public final StateBroadcaster dispatcher;
    public final WeakReference listenerRef;
    public final Executor executor;

    public WeakListenerHolder(StateBroadcaster dispatcher, StateListener listener, Executor executor) {
        this.dispatcher = dispatcher;
        this.listenerRef = new WeakReference<>(listener);
        this.executor = executor;
    }
}
