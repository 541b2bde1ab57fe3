// Stand-in for media3 SystemHandlerWrapper.SystemMessage (not in this repository): a pooled handler message.
package unnamed;

import android.os.Message;

public final class SystemMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
        recycle();
    }

    public void recycle() {
        message = null;
        synchronized (HandlerHolder.pool) {
            if (HandlerHolder.pool.size() < 50) {
                HandlerHolder.pool.add(this);
            }
        }
    }
}
