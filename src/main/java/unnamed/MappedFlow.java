/*
 * Wraps a source with a transform and stores the source's own upstream when that source is itself
 * a MappedFlow.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MappedFlow implements ContextKey {
    public final Function1 transform;
    public final ContextKey upstream;

    public MappedFlow(ContextKey source, Function1 transform) {
        this.transform = transform;
        // A wrapped MappedFlow is replaced by its upstream and its transform is not kept, so an
        // upstream is never a MappedFlow.
        this.upstream = source instanceof MappedFlow ? ((MappedFlow) source).upstream : source;
    }
}
