package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

/** Platform back callback that runs a function; mode 1 is the plain (non-animated) callback. */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final Function0 onBack;
    public final int mode;

    public BackCallbackAdapter(Function0 onBack, int mode) {
        this.onBack = onBack;
        this.mode = mode;
    }

    @Override
    public void onBackInvoked() {
        // mode does not change what runs; every back event calls onBack.
        onBack.invoke();
    }
}
