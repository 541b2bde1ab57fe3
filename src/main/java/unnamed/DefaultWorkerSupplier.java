/*
 * Supplies a value on demand: variant 0 returns a new incomplete CompletableFuture on each call.
 * Any other variant throws IllegalStateException, and the owner argument is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultWorkerSupplier implements Function0 {
    public final int variant;

    public DefaultWorkerSupplier(Object owner, int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new java.util.concurrent.CompletableFuture<>();
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }
}
