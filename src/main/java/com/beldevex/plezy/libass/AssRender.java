package com.beldevex.plezy.libass;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AtlasDrawInfo;

/**
 * A libass renderer: renders the active track's frame at a time into an atlas buffer. generation
 * counts changes of size, margins and font scale; native calls run under lock while not released.
 */
public final class AssRender {
    static {
        System.loadLibrary("plezyass");
    }

    public final ReentrantLock lock = new ReentrantLock();
    public final AtomicInteger generation = new AtomicInteger();
    public volatile long nativeHandle;
    public volatile boolean released;
    public volatile AssTrack activeTrack;

    public AssRender() {
        // Every native call below first checks nativeHandle against 0. A renderer whose handle is
        // 0 therefore skips every native call, and render returns null.
        this.nativeHandle = nativeAssRenderCreate();
    }

    public void setFrameSize(int width, int height) {
        // The count rises before the lock is taken, and it rises even when the renderer is
        // released and the native call is skipped.
        generation.incrementAndGet();
        lock.lock();
        try {
            if (!released && nativeHandle != 0L) {
                nativeAssRenderSetFrameSize(nativeHandle, width, height);
            }
        } finally {
            lock.unlock();
        }
    }

    public void setMargins(int top, int bottom, int left, int right) {
        generation.incrementAndGet();
        lock.lock();
        try {
            if (!released && nativeHandle != 0L) {
                nativeAssRenderSetMargins(nativeHandle, top, bottom, left, right);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Renders the active track at timeMs into buffer (atlas pages of width x height) and vertices;
     * null when there is no open track or the renderer is released.
     */
    public AtlasDrawInfo render(long timeMs, ByteBuffer buffer, int width, int height, ByteBuffer vertices) {
        int[] frame;
        lock.lock();
        try {
            AssTrack track = activeTrack;
            // activeTrack is read once into a local, so the checks and the native call see the
            // same track.
            if (released || nativeHandle == 0L || track == null || track.closed || track.nativeHandle == 0L) {
                return null;
            }
            frame = nativeAssRenderFrame(nativeHandle, track.nativeHandle, timeMs, buffer, width, height, vertices);
        } finally {
            lock.unlock();
        }
        // The result is unpacked after the lock is released. Only the native call needs the lock.
        if (frame == null) {
            return null;
        }
        // frame: change (0 none, 1 moved, 2 new content), quad count, page width, page height, layers.
        AtlasDrawInfo info = new AtlasDrawInfo(frame[1]);
        info.dirty = frame[0];
        // Any change counts a whole page. Example: a 512×256 page gives 131072, while no change
        // gives 0.
        info.changedPixels = frame[0] != 0 ? frame[2] * frame[3] : 0;
        info.pageWidth = frame[2];
        info.pageHeights = new int[]{frame[3]};
        info.pageQuadCounts = new int[]{frame[1]};
        info.layers = frame[4];
        // The layer is fully opaque when at least one quad is drawn, and transparent otherwise.
        info.opacity = frame[1] > 0 ? 255 : 0;
        return info;
    }

    /** Frees the native renderer. */
    public void release() {
        lock.lock();
        try {
            if (!released) {
                // released is set and the handle zeroed under the same lock that every native call
                // takes. A second release, or any later call, therefore never reaches the freed
                // handle.
                released = true;
                if (nativeHandle != 0L) {
                    nativeAssRenderFree(nativeHandle);
                }
                nativeHandle = 0L;
            }
        } finally {
            lock.unlock();
        }
    }

    public static native long nativeAssRenderCreate();

    public static native void nativeAssRenderSetFrameSize(long handle, int width, int height);

    public static native void nativeAssRenderSetMargins(long handle, int top, int bottom, int left, int right);

    public static native void nativeAssRenderSetFontScale(long handle, float scale);

    public static native int[] nativeAssRenderFrame(long handle, long trackHandle, long timeMs, ByteBuffer buffer, int width, int height, ByteBuffer vertices);

    public static native void nativeAssRenderFree(long handle);
}
