/*
 * Pairs a Handler with a listener and posts decoder-counter events onto that handler. Without a
 * listener the handler is discarded, so post does nothing.
 */
package unnamed;

import android.os.Handler;

public final class EventHolder {
    public final Handler handler;
    public final EventSource listener;

    public EventHolder(Handler handler, EventSource listener) {
        if (listener != null) {
            // When a listener is given, the handler must be non-null or construction throws.
            handler.getClass();
        } else {
            handler = null;
        }
        this.handler = handler;
        this.listener = listener;
    }

    public final void post(DecoderCounters decoderCounters) {
        synchronized (decoderCounters) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            // Dropped silently when no listener was given at construction.
            handler.post(new ScheduledAction(this, 6, decoderCounters));
        }
    }
}
