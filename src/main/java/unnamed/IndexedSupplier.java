package unnamed;

import kotlin.jvm.functions.Function0;

/** Supplier whose value depends on kind. Kind 28: the wakelock channels' codec. */
public final class IndexedSupplier implements Function0<Object> {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 28:
                return new WakelockMessageCodec();
            default:
                // Every kind except 28 throws, so a new kind needs its own case.
                throw new IllegalStateException("IndexedSupplier kind " + kind);
        }
    }
}
