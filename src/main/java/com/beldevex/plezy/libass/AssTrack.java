package com.beldevex.plezy.libass;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantLock;

/** A libass subtitle track loaded from ASS text; native calls run under lock while it is open. */
public final class AssTrack {
    static {
        System.loadLibrary("plezyass");
    }

    public final ReentrantLock lock = new ReentrantLock();
    public volatile boolean closed;
    public volatile long nativeHandle;

    public AssTrack(String content) {
        // The text goes to native code as UTF-8 bytes with an explicit length, not as a Java
        // string.
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        this.nativeHandle = nativeAssTrackLoad(data, data.length);
    }

    /** Frees the native track; later native calls are skipped. */
    public void close() {
        lock.lock();
        try {
            if (!closed) {
                // closed is set and the handle zeroed under the lock, so a second close does
                // nothing.
                closed = true;
                if (nativeHandle != 0L) {
                    nativeAssTrackFree(nativeHandle);
                }
                nativeHandle = 0L;
            }
        } finally {
            lock.unlock();
        }
    }

    public static native long nativeAssTrackLoad(byte[] data, int size);

    /** The first event start at or after fromMs, or -1. */
    public static native long nativeAssTrackNextEventStart(long handle, long fromMs);

    /** The first time after nowMs at which an event starts or ends, or -1. */
    public static native long nativeAssTrackNextEventChange(long handle, long nowMs);

    public static native void nativeAssTrackFree(long handle);
}
