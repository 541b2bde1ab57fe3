package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * State of an mpv plugin: the current core, the pending init requests by id, the attach state
 * that an init must still match, and the timeouts of init and dispose.
 */
public class MpvContext {
    public final String tag;
    /** Audio-only cores: no video output. */
    public final boolean enabled;
    /**
     * Main-looper handler; ReplyQueue posts every reply through it, so replies run on the main
     * thread in the order they were queued.
     */
    public final HandlerHolder mainThread = new HandlerHolder(new Handler(Looper.getMainLooper()));
    public final ReplyQueue replyQueue = new ReplyQueue(this);
    /** Pending init replies by init id. */
    public final Map<Integer, MethodChannel.Result> pendingInits = new HashMap<>();
    public final QuadFunction coreFactory = new QueryCursorFactory(this, 1);
    /** Starts a new core's native init; the callback gets true or false on the main thread. */
    public final Function2 coreLoader = (core, callback) -> {
        prepareCore((MpvPlayerCore) core);
        MpvCoreStepsKt.launchInit((MpvPlayerCore) core, (kotlin.jvm.functions.Function1) callback);
        return Unit.INSTANCE;
    };
    public long initTimeoutMs = 15_000L;
    public long disposeTimeoutMs = 5_000L;

    public MpvPlayerCore core;
    /** The instance id Dart gave with the init of the current core. */
    public Long activeInstanceId;
    public int initGeneration;
    public int nextInitId;
    public boolean detached = true;
    public Context attachedContext;
    public Context detachedContext;

    public MpvContext(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    /** Replies of background work, answered on the main thread. */
    public static final class ReplyQueue {
        public final MpvContext owner;

        public ReplyQueue(MpvContext owner) {
            this.owner = owner;
        }

        public void enqueue(Function0 reply) {
            owner.mainThread.handler.post(reply::invoke);
        }
    }

    /** The context an init started now must still see when it runs. */
    public final Context currentContext() {
        // Starts as true, so before any attach an init sees detachedContext.
        return detached ? detachedContext : attachedContext;
    }

    /** Registers an init reply and returns its id. */
    public final int registerInit(MethodChannel.Result result) {
        // Pre-increment makes the first id 1. Ids only grow, so an id from a dropped init is never
        // reused while the int has not wrapped.
        int id = ++nextInitId;
        pendingInits.put(id, result);
        return id;
    }

    public final boolean isCurrent(int initId) {
        // An init is current only while its reply is still pending. Once it is finished or
        // dropped, late results for that id are ignored.
        return pendingInits.containsKey(initId);
    }

    /**
     * Answers the init with this id once: true on success, an INIT_FAILED error with the message,
     * or false when the init was dropped without one.
     */
    public final void finishInit(Integer initId, String error, boolean success) {
        // Removing before replying means a second finish for the same id finds null and returns.
        // Each Result is answered at most once, which a Flutter MethodChannel.Result requires.
        MethodChannel.Result result = pendingInits.remove(initId);
        if (result == null) {
            return;
        }
        if (success) {
            result.success(Boolean.TRUE);
        } else if (error != null) {
            result.error("INIT_FAILED", error, null);
        } else {
            result.success(Boolean.FALSE);
        }
    }

    /** The core while it is initialized and not released. */
    public final MpvPlayerCore currentCore() {
        MpvPlayerCore current = core;
        return current != null && !current.released ? current : null;
    }

    /** The names mpv rejected, or one entry with the failure's message; null when it was accepted. */
    public static LinkedHashMap collectRejections(MpvPlayerCore player, String property, Object value) {
        // A map here is already the rejections that setProperties collected; it is passed through
        // unchanged.
        if (value instanceof LinkedHashMap) {
            return (LinkedHashMap) value;
        }
        Throwable failure = ResultWrapper.exceptionOrNull(value);
        // Success and cancellation both count as nothing rejected. A core with no player fails
        // with a CancellationException, so it reports no rejection.
        if (failure == null || failure instanceof CancellationException) {
            return null;
        }
        LinkedHashMap<String, String> rejected = new LinkedHashMap<>();
        // String.valueOf turns a null message into the text "null" rather than a null entry.
        rejected.put(property, String.valueOf(failure.getMessage()));
        return rejected;
    }

    /** Details of a failed property write: property, value asked for, and mpv's message. */
    public static LinkedHashMap buildResultDetails(MpvPlayerCore player, String property, Object value) {
        Throwable failure = ResultWrapper.exceptionOrNull(value);
        if (failure == null) {
            return null;
        }
        LinkedHashMap<String, Object> details = new LinkedHashMap<>();
        details.put("property", property);
        details.put("message", String.valueOf(failure.getMessage()));
        // The current value is read only while a native player exists; otherwise "current" is left
        // out.
        if (player != null && player.player != null) {
            details.put("current", player.getPropertyString(property));
        }
        return details;
    }

    /** Gives a new core its settings before its native init. */
    public void prepareCore(MpvPlayerCore created) {
    }

    /** Drops the current core after it failed or was replaced. */
    public final void dropCore(MpvPlayerCore failed) {
        // Only the current core clears the core fields. A replaced core is still released below.
        if (core == failed) {
            core = null;
            activeInstanceId = null;
        }
        // force true skips mpv's stop command during dispose.
        MpvPlayerCore.release(failed, true, 3);
        Log.d(tag, "Released core");
    }
}
