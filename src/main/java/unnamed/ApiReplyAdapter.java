package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Handles one wakelock channel: method 0 toggle, 1 isEnabled. The reply is a list: the result
 * alone, or the error's class name, text and details.
 */
public final class ApiReplyAdapter implements ChannelOrConfigBuilder.MessageHandler {
    public final WakelockPlusApi api;
    public final int method;

    public ApiReplyAdapter(WakelockPlusApi api, int method) {
        this.api = api;
        this.method = method;
    }

    @Override
    public void onMessage(Object message, ChannelOrConfigBuilder.Reply reply) {
        List<Object> wrapped;
        try {
            // Any method number other than 0 is treated as isEnabled.
            if (method == 0) {
                // The message is a list whose first element is the ToggleMessage.
                api.toggle((ToggleMessage) ((List) message).get(0));
                // Success without a value is a one-element list holding null, distinct from the
                // three-element error reply.
                wrapped = Collections.singletonList(null);
            } else {
                wrapped = Collections.singletonList(api.isEnabled());
            }
        } catch (Throwable e) {
            wrapped = Arrays.asList(e.getClass().getSimpleName(), e.toString(),
                    "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
        }
        reply.reply(wrapped);
    }
}
