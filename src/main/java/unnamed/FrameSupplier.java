/*
 * Zero-argument function that reads state from an AtlasRenderer, chosen by mode. Mode 0 takes and
 * clears the pending StreamBuffer. Mode 1 returns lastHandle's current value. Any other mode
 * returns lastGeneration.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FrameSupplier implements Function0 {
    public final int mode;
    public final AtlasRenderer owner;

    public FrameSupplier(AtlasRenderer owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // getAndSet(null) consumes the pending buffer atomically, so each buffer is handed
                // out at most once. When one is taken, its index becomes lastGeneration, which
                // mode 2 then reports.
                StreamBuffer pending = (StreamBuffer) this.owner.pendingError.getAndSet(null);
                if (pending == null) {
                    return null;
                }
                AtlasRenderer renderer = this.owner;
                renderer.lastGeneration = pending.index;
                return pending;
            case 1:
                return this.owner.lastHandle.get();
            default:
                return this.owner.lastGeneration;
        }
    }
}
