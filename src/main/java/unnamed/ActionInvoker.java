/*
 * Deferred action whose invoke() runs one of four tasks chosen by kind, casting the three untyped
 * operands to the types that task needs. Kind 0 disposes a playback session for a Flutter dispose
 * call, kind 1 unregisters a network callback, kind 2 answers a resume request on an mpv core, and
 * any other kind sends a one-time dispose reply. Each branch returns Unit, so callers rely only on
 * its side effects. Operands of the wrong type for a kind fail with ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import android.net.ConnectivityManager;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionInvoker(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlaybackSession playbackSession = (PlaybackSession) this.first;
                Long token = (Long) this.second;
                MethodChannel.Result result = (MethodChannel.Result) this.third;
                Unit unit = Unit.INSTANCE;
                Long owner = playbackSession.coreOwner;
                // The request counts as current when there is nothing to release, when either
                // token is missing, or when the tokens match. For example, token 5 against owner 7
                // is stale and leaves the session untouched.
                boolean current = (playbackSession.exoHost == null && playbackSession.player == null) || token == null || owner == null || token.equals(owner);
                if (current) {
                    playbackSession.release(false);
                    Log.d("ExoPlayerPlugin", "Disposed");
                    result.success(null);
                } else {
                    // A stale request still gets success(null), so the Dart caller is never left
                    // waiting.
                    Log.d("ExoPlayerPlugin", "Ignoring stale dispose (token=" + token + ", core owner=" + owner + ")");
                    result.success(null);
                }
                return unit;
            case 1:
                NetworkRequestConstraintController networkConstraintController = (NetworkRequestConstraintController) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                ConnectivityCallback connectivityCallback = (ConnectivityCallback) this.third;
                // The callback is unregistered only while registered is true, and the flag itself
                // is not changed here.
                if (networkConstraintController.registered) {
                    Logger.getInstance().debug(NetworkTags.TAG, "NetworkRequestConstraintController unregister callback");
                    connectivityManager.unregisterNetworkCallback(connectivityCallback);
                }
                return Unit.INSTANCE;
            case 2:
                Unit unit2 = Unit.INSTANCE;
                MpvPlayerCore mpvPlayerCore = (MpvPlayerCore) this.first;
                Function1 callback = (Function1) this.second;
                FocusToken focusToken = (FocusToken) this.third;
                // Only an active, undisposed core with a valid state takes the resume path;
                // otherwise the callback receives a failure wrapping CancellationException.
                if (mpvPlayerCore.active && !mpvPlayerCore.disposed && MathUtils.isValid(mpvPlayerCore.mpvState)) {
                    boolean deferred = true;
                    boolean waitingForVideo = false;
                    synchronized (mpvPlayerCore.stateLock) {
                        // Under stateLock, a changed focus generation means the token's focus loss
                        // is outdated. If the core is not suspended by focus, resumePending is set
                        // so the resume waits for video output. Only a matching generation
                        // together with suspendedByFocus leaves deferred true.
                        if (mpvPlayerCore.focusGeneration != focusToken.generation) {
                            deferred = false;
                        } else if (!mpvPlayerCore.suspendedByFocus) {
                            mpvPlayerCore.resumePending = true;
                            waitingForVideo = true;
                            deferred = false;
                        }
                    }
                    // Both outcomes reply with a success wrapping Unit; they differ only in debug
                    // logging and in whether resumePending was set.
                    if (deferred) {
                        if (AppConfig.debug) {
                            Log.d("MpvPlayerCore", "Public resume deferred by a newer audio-focus loss");
                        }
                        if (callback != null) {
                            callback.invoke(new ResultWrapper(unit2));
                        }
                    } else {
                        if (waitingForVideo && AppConfig.debug) {
                            Log.d("MpvPlayerCore", "Deferring public resume until video output is ready");
                        }
                        if (callback != null) {
                            callback.invoke(new ResultWrapper(unit2));
                        }
                    }
                } else if (callback != null) {
                    callback.invoke(new ResultWrapper(new CaughtFailure(new CancellationException("MPV core unavailable"))));
                }
                return unit2;
            default:
                AtomicBoolean disposedFlag = (AtomicBoolean) this.first;
                MpvContext mpvContext = (MpvContext) this.second;
                MethodChannel.Result disposeResult = (MethodChannel.Result) this.third;
                // compareAndSet lets only the first invocation per flag reply, so the result is
                // answered at most once even if dispose runs again.
                if (disposedFlag.compareAndSet(false, true)) {
                    String tag = mpvContext.tag;
                    if (AppConfig.debug) {
                        Log.d(tag, "Disposed");
                    }
                    disposeResult.success(null);
                }
                return Unit.INSTANCE;
        }
    }
}
