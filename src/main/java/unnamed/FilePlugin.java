/*
 * Answers only copyFile on its channel, launching the copy coroutine on the IO dispatcher in the
 * plugin's scope with the call and Result. Every other method is reported as not implemented.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Files: copies a content URI's data to a path. */
public final class FilePlugin extends IoChannelPlugin {
    public static final String CHANNEL = "com.beldevex.plezy/files";

    public FilePlugin() {
        super(CHANNEL);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("copyFile".equals(call.method)) {
            CoroutineBuilders.launch(scope, Dispatchers.IO, null, new FileCopyCoroutine(call, this, result, null), 2);
        } else {
            result.notImplemented();
        }
    }
}
