/*
 * Singleton bridge to the platform back-invocation API. createCallback wraps a Kotlin Function0 in
 * a BackCallbackAdapter, and the register and unregister methods cast their Object arguments to
 * the platform dispatcher and callback types. The getClass calls throw NullPointerException on a
 * null argument before any cast is made.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

public final class BackCallbackHelper {
    public static final BackCallbackHelper instance = new BackCallbackHelper();

    public final OnBackInvokedCallback createCallback(Function0 onBack) {
        onBack.getClass();
        return new BackCallbackAdapter(onBack, 1);
    }

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        dispatcher.getClass();
        callback.getClass();
        ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(priority, ((OnBackInvokedCallback)callback));
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        dispatcher.getClass();
        callback.getClass();
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback(((OnBackInvokedCallback)callback));
    }
}
