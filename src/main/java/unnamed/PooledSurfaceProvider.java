/*
 * Wraps a MediaCodecFactory, forwarding most calls to it and caching at most one RecycledSurface
 * keyed by the DrmSession it was made for. getStatus hands the cached surface back for an equal
 * key; otherwise it retires the cached surface into the pending set and builds a new one from the
 * delegate. release retires the cached surface, destroys every pending surface and then releases
 * the delegate.
 */
package unnamed;

import android.os.Build;

import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class PooledSurfaceProvider implements MediaBackend {
    public RecycledSurface current;
    public DrmSession currentKey;
    public final MediaCodecFactory delegate;
    public final AtomicLong nextSurfaceKeyId;
    /**
     * Retired surfaces that wait for destruction in release.
     */
    public final LinkedHashSet pending;
    public final AudioLogger rendererContext;
    /**
     * Source of ids passed to each new RecycledSurface, shared with the caller.
     */
    public final int sdkVersion;

    public PooledSurfaceProvider(MediaCodecFactory delegate, AtomicLong nextSurfaceKeyId, RendererContext rendererContext) {
        int i = Build.VERSION.SDK_INT;
        this.delegate = delegate;
        this.nextSurfaceKeyId = nextSurfaceKeyId;
        this.rendererContext = rendererContext;
        this.sdkVersion = i;
        this.pending = new LinkedHashSet();
    }

    @Override
    public void configure(DecoderConfig listener) {
        this.delegate.configure(listener);
    }

    @Override
    public CryptoType getStatus(DrmSession reader) {
        RecycledSurface recycledSurface = this.current;
        boolean hasReusableSurface = false;
        if (recycledSurface == null || !ValueChecks.areEqual(this.currentKey, reader)) {
            if (recycledSurface != null) {
                // To retire the surface, its stamp is set to Long.MIN_VALUE, it joins its owner's
                // pending set and its handle is released.
                recycledSurface.stamp.set(Long.MIN_VALUE);
                recycledSurface.owner.pending.add(recycledSurface);
                recycledSurface.handle.release();
            }
        } else {
            // same session as the cached surface: hand it out again
            this.current = null;
            recycledSurface.idle = false;
            return recycledSurface;
        }
        this.current = null;
        this.currentKey = null;
        CryptoType surface = this.delegate.getStatus(reader);
        this.currentKey = reader;
        // Reuse is allowed only from SDK 25 on, for non-tunneling sessions whose encoding
        // CodecSupport accepts.
        if (this.sdkVersion >= 25 && !reader.tunneling) {
            hasReusableSurface = CodecSupport.isReusable(reader.encoding);
        }
        return new RecycledSurface(surface, this.nextSurfaceKeyId, this, hasReusableSurface, this.rendererContext);
    }

    @Override
    public DrmSessionReference probe(MediaSourceRequest requestItem) {
        return this.delegate.probe(requestItem);
    }

    @Override
    public void release() {
        RecycledSurface recycledSurface = this.current;
        if (recycledSurface != null) {
            recycledSurface.stamp.set(Long.MIN_VALUE);
            recycledSurface.owner.pending.add(recycledSurface);
            recycledSurface.handle.release();
        }
        this.current = null;
        this.currentKey = null;
        AbstractCollection pendingSurfaces = this.pending;
        // Iterates over a copy because each step removes the surface from a pending set during the
        // loop.
        for (RecycledSurface pendingSurface : (List<RecycledSurface>) CollectionHelpers.toList(pendingSurfaces)) {
            pendingSurface.owner.pending.remove(pendingSurface);
            pendingSurface.destroy();
        }
        pendingSurfaces.clear();
        this.delegate.release();
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.delegate.playerListener = listener;
    }

    @Override
    public DrmSession open(MediaSourceRequest requestItem) throws DrmSessionException {
        return this.delegate.open(requestItem);
    }
}
