/*
 * Holds the arguments of one method-channel call together with its Flutter Result and a reply
 * guard. replyError answers the call at most once: the AtomicBoolean switches from false to true
 * on the first call, and later calls from any thread do nothing.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FallbackRequest {
    public final int callId;
    public final String method;
    public final Map arguments;
    public final long timestamp;
    public final boolean cancelable;
    public boolean retry;
    public final List items;
    public final float level;
    public final MethodChannel.Result result;
    public final AtomicBoolean replied;

    public FallbackRequest(int callId, String method,
                       Map arguments, long timestamp,
                       boolean cancelable, boolean retry,
                       ArrayList items,
                       float level, MethodChannel.Result result) {
        this.callId = callId;
        this.method = method;
        this.arguments = arguments;
        this.timestamp = timestamp;
        this.cancelable = cancelable;
        // retry is the only field that can change after construction.
        this.retry = retry;
        this.items = items;
        this.level = level;
        this.result = result;
        this.replied = new AtomicBoolean(false);
    }

    public final void replyError(String errorCode, String errorMessage) {
        // The flag is set even when result is null, so a request without a Result is still marked
        // replied and cannot answer later.
        if (this.replied.compareAndSet(false, true)) {
            MethodChannel.Result result = this.result;
            if (result != null) {
                result.error(errorCode, errorMessage, null);
            }
        }
    }
}
