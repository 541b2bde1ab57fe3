/*
 * Disposes the current mpv core for a Flutter call, answering success directly when the request is
 * stale or no core exists. Otherwise a timeout runnable posted on the main handler and the core's
 * dispose callback both receive the same result and a shared done flag.
 */
package unnamed;

import kotlin.Unit;

import android.os.Handler;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class DisposeTask implements Function0 {
    public final MpvContext context;
    public final Long token;
    public final MethodChannel.Result result;
    public final boolean force;

    public DisposeTask(MpvContext context, Long token, MethodChannel.Result result, boolean force) {
        this.context = context;
        this.token = token;
        this.result = result;
        this.force = force;
    }

    @Override
    public final Object invoke() {
        Unit x = Unit.INSTANCE;
        // Id of the instance that now owns the core; a null token or a null owner skips the stale
        // check.
        Long owner = this.context.activeInstanceId;
        // A dispose issued for an older core must not tear down the current one
        if (context.core != null
                && token != null
                && owner != null
                && !token.equals(owner)) {
            if (AppConfig.verboseLogging) {
                Log.d(this.context.tag, "Ignoring stale dispose (token=" + this.token + ", core owner=" + owner + ")");
            }

            result.success(null);
            return x;
        } else {
            MpvPlayerCore core = this.context.currentCore();
            if (core == null) {
                result.success(null);
                return x;
            } else {
                // The timeout is posted before dispose starts, so its disposeTimeoutMs delay
                // counts from this point.
                AtomicBoolean done = new AtomicBoolean(false);
                Object handler = this.context.mainThread.handler;
                ((Handler) handler).postDelayed(new DispatchRunnable(this.context, done, result, 12), this.context.disposeTimeoutMs);
                core.dispose(this.force, new ActionInvoker(done, this.context, result, 3));
                return x;
            }
        }
    }
}
