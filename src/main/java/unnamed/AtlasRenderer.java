package unnamed;

import android.view.Surface;

import com.beldevex.plezy.libass.AssRender;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Renderer for the GL atlas path: wires an {@link AssSurfaceGlThread} and an
 * {@link AssFrameScheduler} around a shared libass session.
 */
public final class AtlasRenderer {
    /** Written once under {@link #resolved} before the latch is counted down. */
    public volatile int atlasWidth;
    /** See {@link #atlasWidth}. */
    public volatile int atlasHeight;
    public OpusPageWriter pageWriter;
    /** Shared libass session; the scheduler holds the same reference. */
    public final FrameSource session;
    /** Surface width in pixels; picks the atlas width. */
    public final int surfaceWidth;
    public final int bufferCount;
    /** Guard for {@link #resolveAtlasDims}: only the first caller picks the dimensions. */
    public final AtomicBoolean resolved;
    /**
     * Counted down once, right after resolveAtlasDims has written both dimensions; waiting on it
     * then sees the final atlasWidth and atlasHeight.
     */
    public final CountDownLatch dimsReady;
    public volatile int lastGeneration;
    public final AtomicReference pendingError;
    public final AtomicLong lastHandle;
    /** GL atlas thread. */
    public final AssSurfaceGlThread atlas;
    public final AssFrameScheduler slots;

    public AtlasRenderer(
            Surface surface,
            int surfaceWidth,
            int surfaceHeight,
            FrameSource session,
            boolean singleGpuBuffer,
            float frameRate) {
        this.session = session;
        this.surfaceWidth = surfaceWidth;
        // No real signal? Assume 60Hz
        long avgFrameIntervalNs = (long) (1E09 / (frameRate >= 1.0F ? frameRate : 60.0F));
        // Two buffers with singleGpuBuffer, three otherwise; tripleBuffered is true only in the
        // three-buffer case.
        this.bufferCount = singleGpuBuffer ? 2 : 3;
        boolean tripleBuffered = this.bufferCount >= 3;
        this.resolved = new AtomicBoolean(false);
        this.dimsReady = new CountDownLatch(1);
        this.lastGeneration = -1;
        this.pendingError = new AtomicReference<>(null);
        this.lastHandle = new AtomicLong(0L);

        // The GL thread and the scheduler both read rendererStateGeneration; only the GL thread is
        // given resolveAtlasDims.
        this.atlas =
            new AssSurfaceGlThread(
                    surface,
                    surfaceWidth,
                    surfaceHeight,
                    session,
                    avgFrameIntervalNs,
                    new FrameSupplier(this, 0),
                    new FrameSupplier(this, 1),
                    new RendererSupplierRef(0, this, AtlasRenderer.class, "rendererStateGeneration",
                            "rendererStateGeneration()J", 0, 0),
                    new RendererFunctionRef(1, this, AtlasRenderer.class, "resolveAtlasDims",
                            "resolveAtlasDims(I)Lkotlin/Pair;", 0, 0));
        this.slots =
            new AssFrameScheduler(
                    session,
                    new RendererSupplierRef(0, this, AtlasRenderer.class, "acquireSlots",
                            "acquireSlots()Lcom/beldevex/plezy/libass/media/widget/AtlasSlots;", 0, 1),
                    tripleBuffered,
                    new FrameSupplier(this, 2),
                    new RendererSupplierRef(0, this, AtlasRenderer.class, "rendererStateGeneration",
                            "rendererStateGeneration()J", 0, 2),
                    new SampleSelector(this, 1));
    }

    /**
     * Generation counter and identity for dedup. The renderer's identity hash goes
     * into the high bits so two distinct renderers with the same generation value
     * can't collapse to the same key. Returns -1 when there is no renderer.
     */
    public final long rendererStateGeneration() {
        AssRender render = session.assRender;
        if (render != null) {
            // The generation is masked to its low 32 bits so a negative value can't sign-extend
            // over the hash. Example: hash 0x1234 and generation 5 give 0x0000123400000005.
            return (long) System.identityHashCode(render) << 32 | render.generation.get() & 0xffffffffL;
        }
        return -1L;
    }

    /**
     * Only the first call picks the dimensions from maxTextureSize; once it has finished, later
     * calls return that same pair whatever they pass.
     */
    public final Pair resolveAtlasDims(int maxTextureSize) {
        if (resolved.compareAndSet(false, true)) {
            int width = 2048;
            if (maxTextureSize < 4096) {
                // Small max texture size: rectangular 2048x4096 atlas.
                atlasWidth = 2048;
                atlasHeight = 4096;
            } else {
                // Example: maxTextureSize 8192 and surfaceWidth 1920 give 2048x8192;
                // maxTextureSize 16384 and surfaceWidth 2560 give 4096x4096.
                if (surfaceWidth > 2048) {
                    width = 4096;
                }
                atlasWidth = width;
                // Cap the atlas at 16M texels.
                atlasHeight = Math.min(maxTextureSize, 16777216 / width);
            }
            // Counted down only after both fields are written.
            dimsReady.countDown();
        }
        Integer resolvedWidth = atlasWidth;
        Integer resolvedHeight = atlasHeight;
        return new Pair(resolvedWidth, resolvedHeight);
    }
}
