package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Reference to ShelfConnection.isOpen(): the shelf work goes on only while it gives true. */
public final class FeatureGate extends FunctionReferenceImpl implements Function0 {
    public FeatureGate(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        // The receiver must be a ShelfConnection, or this throws ClassCastException; the result
        // comes back boxed.
        return ((ShelfConnection) this.receiver).isOpen();
    }
}
