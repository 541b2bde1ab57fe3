package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler whose messages are not held behind the looper's sync barriers (API 28+). */
public final class AsyncHandlerCompat {
    private AsyncHandlerCompat() {
    }

    public static Handler createAsync(Looper looper) {
        // Handler.createAsync exists only from API 28.
        return Handler.createAsync(looper);
    }
}
