/*
 * Renderer factory that builds the default renderer set through the delegate and wraps each
 * renderer reporting track type 3 in an OffsetRenderer, keeping the original order. All wrapped
 * renderers share the checker's subtitleOffsetUs, so one update moves them together.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class RendererFactoryAdapter implements RendererFactory {
    public final DefaultRenderersFactory delegate;
    public final MapViewHost checker;

    public RendererFactoryAdapter(DefaultRenderersFactory delegate, MapViewHost checker) {
        this.delegate = delegate;
        this.checker = checker;
    }

    @Override
    public final Renderer[] createRenderers(Handler eventHandler, PlayerWrapper videoRendererEventListener, PlayerWrapper audioRendererEventListener, PlayerWrapper textRendererOutput, PlayerWrapper metadataRendererOutput) {
        Renderer[] delegateRenderers = this.delegate.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);
        // The delegate must return a non-null array.
        delegateRenderers.getClass();
        ArrayList list = new ArrayList<>(delegateRenderers.length);
        for (Renderer renderer : delegateRenderers) {
            // Track type 3 renderers get the adjustable position offset
            if (renderer.getTrackType() == 3) {
                // The AtomicLong itself is shared, not its current value.
                renderer = new OffsetRenderer(renderer, checker.subtitleOffsetUs);
            }
            list.add(renderer);
        }
        return (Renderer[]) list.toArray(new Renderer[0]);
    }
}
