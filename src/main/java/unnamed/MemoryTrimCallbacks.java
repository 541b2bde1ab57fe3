/*
 * Passes system memory-pressure callbacks on to the owner's player core when one is present at
 * call time, and otherwise ignores them.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimCallbacks implements ComponentCallbacks2 {
    public final MpvContext owner;

    public MemoryTrimCallbacks(MpvContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // A configuration change does nothing beyond this null check.
        newConfig.getClass();
    }

    @Override
    public final void onLowMemory() {
        // The core is read once into a local, so the null test and the call use the same reference
        // even if owner.core is replaced in between.
        final MpvPlayerCore core = this.owner.core;
        if (core != null) {
            // onLowMemory carries no level of its own, so a fixed level of 10 is passed.
            core.trimMemory(10);
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        final MpvPlayerCore core = this.owner.core;
        if (core != null) {
            // The platform trim level is forwarded unchanged.
            core.trimMemory(level);
        }
    }
}
