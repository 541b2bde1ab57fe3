/*
 * Creates a HandlerHolder around a new Handler that runs on the given Looper and delivers its
 * messages to the given callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerClockFactory extends Clock {
    public final HandlerHolder createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerHolder(new Handler(looper, callback));
    }
}
