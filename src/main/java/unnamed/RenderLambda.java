/*
 * Two-argument callback whose behavior is fixed by mode. Mode 0 renders the subtitle overlay for
 * one presentation time into a slot of an OpusPageWriter's buffer array, growing the slot when
 * more layers are needed, and records timing statistics on the scheduler. Mode 1 migrates legacy
 * granted-URI preferences into a store while a connection is open, holding AppConfig.lock and
 * checking an ownership claim before and after the work. Each mode reads its receiver and argument
 * from the untyped fields set by the matching constructor.
 */
package unnamed;

import com.beldevex.plezy.libass.AssRender;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final Object argument;
    public final Object receiver;
    /**
     * 0 for rendering, 1 for the granted-URI migration; invoke casts its arguments according to
     * this value.
     */
    public final int mode;

    public RenderLambda(AssFrameScheduler assFrameScheduler, OpusPageWriter opusPageWriter) {
        this.mode = 0;
        this.receiver = assFrameScheduler;
        this.argument = opusPageWriter;
    }

    /**
     * Only the token and the connection are kept; the timestamp is not stored.
     */
    public RenderLambda(String accessToken, long timestamp, ShelfConnection connection) {
        this.mode = 1;
        this.receiver = accessToken;
        this.argument = connection;
    }

    public final Object invoke(Object object, Object objectB) {
        int mode = this.mode;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (mode) {
            case 0: {
                AssFrameScheduler scheduler = (AssFrameScheduler) receiver;
                OpusPageWriter page = (OpusPageWriter) argument;
                // In mode 0 the first argument is a presentation time in microseconds and the
                // second is an index into the page's slot array.
                long presentationTimeUs = ((Long) object).longValue();
                int index = ((Integer) objectB).intValue();
                AssRender renderer = scheduler.listener.assRender;
                if (renderer != null) {
                    StreamBuffer slot = ((StreamBuffer[]) page.metadata)[index];
                    long startedAt = System.nanoTime();
                    AtlasDrawInfo info = renderer.render(presentationTimeUs, slot.buffer, page.sampleRate,
                        page.flags, slot.header);
                    if (info == null) {
                        return null;
                    }
                    // A frame with more layers than the slot holds triggers one reallocation and a
                    // second render. Capacity is capped at 4 layers, so a slot already at 4 is
                    // never regrown. E.g. 3 layers on a slot of 1 allocates sampleRate × flags × 3
                    // bytes, and 6 layers on a slot of 2 allocates for 4.
                    if (info.layers > slot.state && slot.state < 4) {
                        int newState = Math.min(info.layers, 4);
                        ByteBuffer buffer = ByteBuffer.allocateDirect(page.sampleRate * page.flags * newState)
                            .order(ByteOrder.nativeOrder());
                        slot.buffer = buffer;
                        slot.state = newState;
                        info = renderer.render(presentationTimeUs, buffer, page.sampleRate,
                            page.flags, slot.header);
                        if (info == null) {
                            return null;
                        }
                    }
                    // Elapsed time includes any reallocation and second render; a null render
                    // result returns earlier and leaves every counter unchanged.
                    long elapsedMs = (System.nanoTime() - startedAt) / 1_000_000L;
                    scheduler.renderedCount++;
                    scheduler.lastRenderMs = elapsedMs;
                    if (elapsedMs > scheduler.maxRenderMs) scheduler.maxRenderMs = elapsedMs;
                    if (info.changedPixels > 0) scheduler.changedCount++;
                    if (info.dirty != 0) {
                        scheduler.dirtyCount++;
                        // Buckets render time: up to 10 ms is 0, up to 25 is 1, up to 42 is 2, up
                        // to 84 is 3, and anything longer is 4; e.g. 30 ms lands in bucket 2. Only
                        // dirty frames are bucketed.
                        int bucketIdx = elapsedMs <= 10 ? 0
                            : elapsedMs <= 25 ? 1
                            : elapsedMs <= 42 ? 2
                            : elapsedMs <= 84 ? 3
                            : 4;
                        scheduler.timingStats.incrementAndGet(bucketIdx);
                        scheduler.stableFrames = 0;
                    } else {
                        // Counts consecutive frames whose result is not dirty; any dirty frame
                        // resets it to zero.
                        scheduler.stableFrames++;
                    }
                    return info;
                }
                return null;
            }
            default: {
                String accessToken = (String) receiver;
                ShelfConnection connection = (ShelfConnection) argument;
                GrantedUriStore grantedUriStore = (GrantedUriStore) object;
                Ownership claim = (Ownership) objectB;
                // Forces a NullPointerException before any work if an input is null.
                grantedUriStore.getClass();
                claim.getClass();
                accessToken.getClass();
                synchronized (AppConfig.lock) {
                    // A claim that is no longer current aborts before anything is read or written.
                    if (!AppConfig.isCurrent(claim)) {
                        return false;
                    }
                    boolean materialized;
                    if (!connection.isOpen()) {
                        materialized = false;
                    } else {
                        // The cache is dropped first; the flush below uses the cache that persist
                        // leaves behind.
                        grantedUriStore.cache = null;
                        if (grantedUriStore.hasLegacyData()) {
                            LinkedHashSet mappedUris = grantedUriStore.collectKeys();
                            Set scopes = grantedUriStore.collectEntries();
                            ShelfDefaults empty = ShelfDefaults.EMPTY;
                            grantedUriStore.persist(mappedUris, scopes, empty, empty);
                            grantedUriStore.cache.flush();
                            // Removes both legacy keys and records schema version 1 with a
                            // synchronous commit, so the migration is stored before true is
                            // returned.
                            grantedUriStore.prefs.edit().remove("granted_uris")
                                    .remove("granted_packages")
                                    .putInt("shelf_schema_version", 1).commit();
                            materialized = true;
                        } else {
                            materialized = false;
                        }
                    }
                    Boolean result = materialized;
                    // A claim that stops being current during the work yields false, even if the
                    // migration ran.
                    return AppConfig.isCurrent(claim) ? result : false;
                }
            }
        }
    }
}
