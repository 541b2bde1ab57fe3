package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hears the billing connection's setup and replies to connect once: with the setup result, or
 * SERVICE_TIMEOUT when setup takes longer than timeoutMillis.
 */
public final class m41 {
    public final BillingClientHolder holder;
    public final ResultCallback3 callback;
    public final long timeoutMillis;
    /**
     * Whichever comes first, the setup result or the timeout, answers. The loser is dropped, so
     * callback runs once at most.
     */
    public final AtomicBoolean answered = new AtomicBoolean(false);

    public m41(BillingClientHolder holder, ResultCallback3 callback, long timeoutMillis) {
        this.holder = holder;
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
        // A timeout of zero or less posts no timer, and the callback then waits on setup alone.
        // For example, with a 5000 ms timeout and setup at 6000 ms, only SERVICE_TIMEOUT is sent.
        if (timeoutMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!answered.getAndSet(true)) {
                    callback.invoke(new ResultWrapper(new BillingResult(BillingResponseCode2.SERVICE_TIMEOUT, "Billing service setup timed out.", 0L)));
                }
            }, timeoutMillis);
        }
    }

    /** Setup finished with result. */
    public void a(hg result) {
        if (!answered.getAndSet(true)) {
            callback.invoke(new ResultWrapper(ListenerAdapter.toPlatform(result)));
        }
    }
}
