/*
 * Posts every dispatched block to a handler on the main looper and never runs one in place; one
 * shared instance is reachable under two names.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Dispatcher of the main thread. */
public final class MainDispatcher extends CoroutineDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();
    public static final MainDispatcher dispatcher = INSTANCE;

    private Handler handler;

    private MainDispatcher() {
    }

    @Override
    public void dispatch(ContinuationOwner context, Runnable block) {
        // The handler is made on the first dispatch, not when the class loads.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(block);
    }

    @Override
    public String toString() {
        return "Dispatchers.Main";
    }
}
