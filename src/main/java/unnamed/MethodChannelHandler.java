package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Handler whose role depends on kind. Kind 7: the gamepad event stream; it keeps the sink that
 * Dart's listen opened and sends each event to it on the main thread.
 */
public final class MethodChannelHandler implements HostContext.StreamHandler, EventReceiver {
    public final int kind;
    public HostContext.EventSink sink;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The AudioRoutingListener while audio routing is watched; null otherwise. */
    public Object routingListener;

    public MethodChannelHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onListen(Object arguments, HostContext.EventSink events) {
        // Only the latest sink is kept, so a second listen replaces the first.
        sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }

    @Override
    public void deliver(List<Object> event) {
        // Flutter event sinks must be called on the main thread, so events from other threads are
        // posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send(event);
        } else {
            mainHandler.post(() -> send(event));
        }
    }

    private void send(Object event) {
        // The field is read once because onCancel may clear it in between. Events after a cancel
        // are dropped.
        HostContext.EventSink sink = this.sink;
        if (sink != null) {
            sink.success(event);
        }
    }
}
