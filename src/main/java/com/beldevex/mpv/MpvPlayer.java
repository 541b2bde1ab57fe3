/*
 * Wraps a native mpv instance identified by a long handle, exposing commands, property reads,
 * writes and observation, and surface attachment as Java calls; every instance method checks the
 * closed flag first, and the mutating ones turn negative native results into MpvException. Static
 * callbacks that receive a handle look the player up in the shared players map, convert raw native
 * values into typed event objects and post them to that player's EventQueue. Hook requests are
 * recorded in the queue's pendingHooks and hookTimeouts under the queue lock, and each one must
 * eventually be continued. close marks the player closed, removes it from the map, releases the
 * queue, continues every still-tracked hook and only then destroys the native handle.
 */
package com.beldevex.mpv;

import android.content.Context;
import android.view.Surface;

import io.sentry.ThrowHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Callback;
import unnamed.BooleanPropertyEvent;
import unnamed.CharUtils;
import unnamed.PlaybackRestartEvent;
import unnamed.EnumEntries;
import unnamed.EnumIterator;
import unnamed.EndFileEvent;
import unnamed.EndFileReason;
import unnamed.DatabaseExecutor;
import unnamed.DoublePropertyEvent;
import unnamed.EventQueue;
import unnamed.FileErrorCode;
import unnamed.HookRequest;
import unnamed.FileLoadedEvent;
import unnamed.ListenerFactory;
import unnamed.LogLevel;
import unnamed.LogMessageEvent;
import unnamed.StartFileEvent;
import unnamed.LongPropertyEvent;
import unnamed.MpvException;
import unnamed.OptionalLongPropertyEvent;
import unnamed.PropertyObserver;
import unnamed.SampleSelector;
import unnamed.StringPropertyEvent;
import unnamed.StringUtils;
import unnamed.TextUtils;

public final class MpvPlayer implements AutoCloseable {

    /**
     * Maps a native handle to its player. Every static callback resolves the player here and does
     * nothing for an absent handle, except onHook, which continues the hook instead.
     */
    public static final ConcurrentHashMap<Long, MpvPlayer> players;

    /**
     * Passed to every native call; it also keys the players map and forms the event queue's name.
     */
    public final long handle;
    /**
     * Guards the check-and-set of closed in close, so only one caller goes on to release the queue
     * and destroy the handle.
     */
    public final Object closeLock;
    /**
     * Volatile so that isPaused and getProperty see a close made on another thread without
     * locking; once set to true it is never reset.
     */
    public volatile boolean closed;
    public final Callback callback;
    public final EventQueue eventQueue;

    private static final native int nativeAttachSurfaces(long p0, Surface p1, Surface p2, long p3, long p4, String p5);
    private static final native long nativeCommand(long p0, String[] p1);
    private static final native long nativeCreate(Context p0);
    private static final native void nativeDestroy(long p0);
    private static final native Boolean nativeGetPropertyBoolean(long p0, String p1);
    private static final native String nativeGetPropertyString(long p0, String p1);
    private static final native void nativeHookContinue(long p0, long p1);
    private static final native int nativeInit(long p0);
    private static final native int nativeObserveProperty(long p0, String p1, int p2);
    private static final native int nativeSetLogLevel(long p0, String p1);
    private static final native int nativeSetOptionString(long p0, String p1, String p2);
    private static final native int nativeSetPropertyBoolean(long p0, String p1, boolean p2);
    private static final native int nativeSetPropertyString(long p0, String p1, String p2);

    public MpvPlayer(long handle, Callback callback) {
        this.handle = handle;
        this.callback = callback;
        this.closeLock = new Object();

        // Each player gets its own queue, so events for different handles never share one.
        this.eventQueue = new EventQueue(
                "mpv-listener-" + handle,
                new Callback(this, 12),
                new SampleSelector(this, 7),
                new ListenerFactory(9)
        );
    }

    /**
     * Any negative native status counts as failure; for example result -5 for name "pause" throws
     * a message ending in "error -5". Zero and positive values pass.
     */
    public static void checkPropertyResult(int result, String name) {
        if (result < 0) {
            throw new MpvException("Failed to set property '" + name + "': error " + result);
        }
    }

    /**
     * These static wrappers take a raw handle and return the native status unchanged, leaving
     * error checks to the caller; they need no player object.
     */
    public static final long createHandle(Context context) {
        return nativeCreate(context);
    }

    public static final int initialize(long handle) {
        return nativeInit(handle);
    }

    public static final int setLogLevel(long handle, String level) {
        return nativeSetLogLevel(handle, level);
    }

    public static final int setOptionString(long handle, String name, String value) {
        return nativeSetOptionString(handle, name, value);
    }

    /**
     * Continues a hook through the player's handle without checking closed.
     */
    public static final void continueHook(MpvPlayer player, long hookId) {
        nativeHookContinue(player.handle, hookId);
    }

    /**
     * Returns the native result boxed when it is positive, null when it is zero, and throws when
     * it is negative. For example, -1 for ("seek", "10") gives "Command 'seek' failed: error -1",
     * and with no arguments the name in the message is empty.
     */
    public final Long command(String... values) {
        ensureOpen();
        long result = nativeCommand(handle, values);
        if (result < 0L) {
            String name = values.length != 0 ? values[0] : null;
            if (name == null) {
                name = "";
            }
            throw new MpvException("Command '" + name + "' failed: error " + result);
        } else if (result > 0L) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Returns null instead of throwing when closed, so callers get null both for a closed player
     * and for a null native result.
     */
    public final Boolean isPaused() {
        if (closed) {
            return null;
        } else {
            return nativeGetPropertyBoolean(handle, "pause");
        }
    }

    public final String getProperty(String name) {
        // Forces a NullPointerException for a null name, before the closed check.
        name.getClass();
        if (closed) {
            return null;
        } else {
            return nativeGetPropertyString(handle, name);
        }
    }

    public final void observeProperty(String name, PropertyObserver observer) {
        name.getClass();
        ensureOpen();
        DatabaseExecutor.checkThread("MPV property observation");
        // Only the observer's format is used and the observer object is not stored here; value
        // changes arrive through the onPropertyChanged callbacks.
        int result = nativeObserveProperty(handle, name, observer.format);
        if (result < 0) {
            throw new MpvException("Failed to observe property '" + name + "': error " + result);
        }
    }

    public final void setProperty(String name, String value) {
        // Both name and value must be non-null, and these checks run before ensureOpen.
        name.getClass();
        value.getClass();
        ensureOpen();
        checkPropertyResult(nativeSetPropertyString(handle, name, value), name);
    }

    public final void setPaused(boolean paused) {
        ensureOpen();
        checkPropertyResult(nativeSetPropertyBoolean(handle, "pause", paused), "pause");
    }

    @Override
    public final void close() {
        // The flag is set and the map entry is removed under closeLock, so a second close returns
        // at once and callbacks stop finding this player before the queue is released.
        synchronized (closeLock) {
            if (closed) {
                return;
            }
            DatabaseExecutor.checkThread("MPV destruction");
            closed = true;
            // The two-argument remove deletes the entry only if it still maps to this instance,
            // leaving any other player registered under the same handle in place.
            players.remove(Long.valueOf(handle), this);
        }
        EventQueue queue = eventQueue;
        ReentrantLock lock = queue.lock;
        lock.lock();
        release: {
            long[] pendingIds;
            try {
                // If the queue is already released, the labelled break skips hook continuation but
                // still reaches nativeDestroy.
                if (queue.released) {
                    break release;
                }
                queue.released = true;
                // Pending requests are discarded, timeouts are cancelled without interrupting, and
                // the ids of all tracked hooks are copied out so they can be continued after the
                // lock is dropped.
                queue.pendingHooks.clear();
                Iterator timeouts = queue.hookTimeouts.values().iterator();
                while (timeouts.hasNext()) {
                    Future future = (ScheduledFuture) timeouts.next();
                    if (future != null) {
                        future.cancel(false);
                    }
                }
                // The keys include hooks registered with a null future by onHook, so those are
                // continued as well.
                Collection ids = queue.hookTimeouts.keySet();
                pendingIds = new long[ids.size()];
                Iterator idIterator = ids.iterator();
                int index = 0;
                while (idIterator.hasNext()) {
                    pendingIds[index] = ((Number) idIterator.next()).longValue();
                    index++;
                }
                queue.hookTimeouts.clear();
                // Wakes every waiter on the queue condition after released has been set.
                queue.condition.signalAll();
            } finally {
                lock.unlock();
            }
            // Hooks still waiting must be continued so mpv does not block
            for (int i = 0; i < pendingIds.length; i++) {
                // Runs after unlock, so continuations never execute while the queue lock is held.
                queue.hookContinuation.invoke(pendingIds[i]);
            }
        }
        // Destruction comes last, so the continuations above still use a live handle.
        nativeDestroy(handle);
    }

    public final void attachSurfaces(Surface videoSurface, Surface subtitlesSurface, long width, long height, String fontDir) {
        // Only the video surface is null-checked; subtitlesSurface and fontDir go to native code
        // as given.
        videoSurface.getClass();
        ensureOpen();
        DatabaseExecutor.checkThread("MPV surface handoff");
        int result = nativeAttachSurfaces(handle, videoSurface, subtitlesSurface, width, height, fontDir);
        if (result < 0) {
            throw new MpvException(TextUtils.format(result, "Failed to attach MPV surfaces: error "));
        }
    }

    /**
     * When closed, this delegates to ThrowHelper.illegalState with the message, and returns normally only when the
     * player is open.
     */
    public final void ensureOpen() {
        if (!closed) {
            return;
        }
        ThrowHelper.illegalState("MpvPlayer has been closed");
    }

    /**
     * Reason and errorCode are matched against each enum's code field by linear scan, and each
     * stays null when no entry matches. The event is posted even when both lookups fail.
     */
    public static final void onEndFile(long handle, int reason, long code, boolean hasError, int errorCode, String errorString) {
        MpvPlayer player = players.get(handle);
        if (player == null) return;
        EventQueue queue = player.eventQueue;
        if (queue == null) return;

        EndFileReason endFileReason = null;
        EnumEntries reasons = EndFileReason.entries;
        EnumIterator reasonIterator = new EnumIterator(reasons, 0);
        while (reasonIterator.hasNext()) {
            EndFileReason candidate = (EndFileReason) reasonIterator.next();
            if (candidate.code == reason) {
                endFileReason = candidate;
                break;
            }
        }

        // The code is kept only when hasError is true; for example, hasError false with code 3
        // posts null.
        Long safeCode = hasError ? Long.valueOf(code) : null;
        FileErrorCode fileErrorCode = null;
        EnumEntries errorCodes = FileErrorCode.entries;
        EnumIterator errorIterator = new EnumIterator(errorCodes, 0);
        while (errorIterator.hasNext()) {
            FileErrorCode candidate = (FileErrorCode) errorIterator.next();
            if (candidate.code == errorCode) {
                fileErrorCode = candidate;
                break;
            }
        }
        // A null or blank error string becomes null, so consumers test a single absent case.
        String safeErrorString = errorString == null || StringUtils.isBlank(errorString) ? null : errorString;
        queue.post(new EndFileEvent(endFileReason, safeCode, fileErrorCode, safeErrorString));
    }

    static {
        // Both libraries load, in this order, when the class initializes, before any native method
        // can run.
        System.loadLibrary("mpv");
        System.loadLibrary("player");
        players = new ConcurrentHashMap<>();
    }

    public static final void onEvent(long handle, int eventId, long rawValue, boolean rawValueSet, double doubleValue, boolean doubleValueSet) {
        MpvPlayer player = players.get(handle);
        if (player == null) {
            return;
        }

        Long longVal = rawValueSet ? Long.valueOf(rawValue) : null;
        // Infinity fails the range test and NaN fails every comparison, so either becomes null
        // just like an unset value.
        Double doubleVal = (doubleValueSet && Math.abs(doubleValue) <= Double.MAX_VALUE) ? Double.valueOf(doubleValue) : null;

        Object event = null;
        // Only ids 6, 8 and 21 produce events; any other id is dropped silently.
        switch (eventId) {
            case 6:
                event = new StartFileEvent(longVal);
                break;
            case 8:
                event = new FileLoadedEvent(longVal);
                break;
            case 21:
                event = new PlaybackRestartEvent(longVal, doubleVal);
                break;
        }
        if (event != null) {
            player.eventQueue.post(event);
        }
    }

    public static final void onHook(long handle, String name, long hookId) {
        MpvPlayer player = players.get(handle);
        if (player == null) {
            // An unknown handle has no queue to track the hook, so it is continued at once.
            nativeHookContinue(handle, hookId);
            return;
        }
        EventQueue queue = player.eventQueue;
        ReentrantLock lock = queue.lock;
        lock.lock();
        boolean queued;
        try {
            if (queue.released) {
                queued = false;
            } else {
                // The id is registered with no future attached, so close can still find and
                // continue it.
                queue.hookTimeouts.put(hookId, null);
                queue.pendingHooks.addLast(new HookRequest(hookId, name));
                // Wakes one waiter for the newly queued request.
                queue.condition.signal();
                queued = true;
            }
        } finally {
            lock.unlock();
        }
        // A released queue cannot handle the hook, so let mpv continue at once
        if (!queued) {
            queue.hookContinuation.invoke(hookId);
        }
    }

    public static final void onLogMessage(long handle, String prefix, int level, String text) {
        MpvPlayer player = players.get(handle);
        if (player != null) {
            LogLevel logLevel = null;
            EnumEntries levels = LogLevel.entries;
            EnumIterator levelIterator = new EnumIterator(levels, 0);
            while (levelIterator.hasNext()) {
                LogLevel candidate = (LogLevel) levelIterator.next();
                if (candidate.code == level) {
                    logLevel = candidate;
                    break;
                }
            }
            // A level that matches no LogLevel entry drops the message.
            if (logLevel == null) return;
            // Drop trailing whitespace from the message
            CharSequence trimmed = "";
            for (int i = text.length() - 1; i >= 0; i--) {
                if (!CharUtils.isWhitespace(text.charAt(i))) {
                    trimmed = text.subSequence(0, i + 1);
                    break;
                }
            }
            player.eventQueue.post(new LogMessageEvent(prefix, logLevel, trimmed.toString()));
        }
    }

    public static final void onPropertyChanged(long handle, String name, String value, long formatCode, boolean formatSet) {
        MpvPlayer player = players.get(handle);
        if (player != null) {
            EventQueue queue = player.eventQueue;
            if (queue == null) return;
            // These overloads box formatCode only when formatSet is true, so an unset format
            // arrives as null.
            queue.post(new StringPropertyEvent(name, value, !formatSet ? null : Long.valueOf(formatCode)));
        }
    }

    public static final void onPropertyChanged(long handle, String name, boolean value, long formatCode, boolean formatSet) {
        MpvPlayer player = players.get(handle);
        if (player != null) {
            EventQueue queue = player.eventQueue;
            if (queue == null) return;
            queue.post(new BooleanPropertyEvent(name, value, !formatSet ? null : Long.valueOf(formatCode)));
        }
    }

    public static final void onPropertyChanged(long handle, String name, long value, long formatCode, boolean formatSet) {
        MpvPlayer player = players.get(handle);
        if (player != null) {
            EventQueue queue = player.eventQueue;
            if (queue == null) return;
            queue.post(new LongPropertyEvent(name, value, !formatSet ? null : Long.valueOf(formatCode)));
        }
    }

    public static final void onPropertyChanged(long handle, String name, double value, long formatCode, boolean formatSet) {
        MpvPlayer player = players.get(handle);
        if (player != null) {
            EventQueue queue = player.eventQueue;
            if (queue == null) return;
            queue.post(new DoublePropertyEvent(name, value, !formatSet ? null : Long.valueOf(formatCode)));
        }
    }

    public static final void onPropertyChanged(long handle, String name, long value, boolean valueSet) {
        MpvPlayer player = players.get(handle);
        if (player != null) {
            EventQueue queue = player.eventQueue;
            if (queue == null) return;
            // Unlike the other overloads, this one carries no format, and the value itself becomes
            // null when valueSet is false.
            queue.post(new OptionalLongPropertyEvent(name, !valueSet ? null : Long.valueOf(value)));
        }
    }
}
