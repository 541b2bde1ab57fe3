/*
 * Wraps an Android Handler and forwards post, send and remove calls to it. Each obtained Android
 * Message is paired with a SystemMessage taken from a pool shared by all instances.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerHolder {
    /**
     * Shared by every instance and guarded by synchronizing on the list itself.
     */
    public static final ArrayList pool = new ArrayList(50);
    public final Handler handler;
    /** Receives results delivered through this holder; may be null. */
    public Object callback;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes the last pooled SystemMessage, removing from the end so no elements shift, and creates
     * a new one when the pool is empty.
     */
    public static SystemMessage obtain() {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                return new SystemMessage();
            }
            return (SystemMessage) arrayList.remove(arrayList.size() - 1);
        }
    }

    public final SystemMessage obtainMessage(int i) {
        SystemMessage pooledMessage = obtain();
        pooledMessage.message = this.handler.obtainMessage(i);
        return pooledMessage;
    }

    public final SystemMessage obtainMessageWithObject(int i, Object obj) {
        SystemMessage pooledMessage = obtain();
        pooledMessage.message = this.handler.obtainMessage(i, obj);
        return pooledMessage;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public final void removeAllCallbacks() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void removeMessages(int i) {
        // Code 0 is passed to ErrorReporter.require as a false condition before anything is
        // removed.
        ErrorReporter.require(i != 0);
        this.handler.removeMessages(i);
    }

    public final void sendEmpty(int i) {
        this.handler.sendEmptyMessage(i);
    }
}
