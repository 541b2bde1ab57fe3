/*
 * Adapts a function reference to a one-argument callback. Each window layout value it receives is
 * passed to the updateLayout method of the bound receiver.
 */
package unnamed;

import kotlin.Unit;

import androidx.window.extensions.layout.WindowLayoutInfo;

import kotlin.jvm.functions.Function1;

public final class WindowLayoutAdapter extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object value) {
        WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) value;
        ((WindowLayoutTracker) this.receiver).updateLayout(windowLayoutInfo);
        return Unit.INSTANCE;
    }

    /**
     * Passes the reference's arity, receiver, owner, name, signature and flags unchanged to the
     * FunctionReference base class.
     */
    public WindowLayoutAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
