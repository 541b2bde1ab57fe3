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

    public static PooledMessage obtain() {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                return new PooledMessage();
            }
            // Takes the last entry so removal does not shift the list; an empty pool allocates.
            return (PooledMessage) arrayList.remove(arrayList.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int i) {
        PooledMessage pooledMessage = obtain();
        pooledMessage.message = this.handler.obtainMessage(i);
        return pooledMessage;
    }

    public final PooledMessage obtainMessageWithObject(int i, Object obj) {
        PooledMessage pooledMessage = obtain();
        pooledMessage.message = this.handler.obtainMessage(i, obj);
        return pooledMessage;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public final void removeAllCallbacks() {
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void removeMessages(int i) {
        ErrorReporter.require(i != 0);
        this.handler.removeMessages(i);
    }

    public final void sendEmpty(int i) {
        this.handler.sendEmptyMessage(i);
    }
}
