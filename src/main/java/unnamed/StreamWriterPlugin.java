/*
 * Backs a Flutter method channel that lets Dart write a file piece by piece. "open" creates an
 * output stream for a path, "write" sends the given bytes to that stream, and "close" ends it. The
 * streams map links each path to its stream. open hands the new stream to a task launched on the
 * main dispatcher, and close runs on the IO dispatcher. The closed and close-failed callbacks then
 * remove the entry. Every method needs a path argument, even an unknown one, before the method
 * name is checked.
 */
package unnamed;

import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Output streams that Dart writes in parts: open a path or content URI, write bytes, close; streams holds
 * the open streams by path.
 */
public final class StreamWriterPlugin extends IoChannelPlugin {
    public static final String CHANNEL = "com.beldevex.plezy/stream_writer";

    /**
     * Keyed by the exact path string Dart sent, so a write or close must repeat the string used
     * with open.
     */
    public final Map<String, OutputStream> streams = new HashMap<>();

    public StreamWriterPlugin() {
        super(CHANNEL);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String path = call.argument("path");
        if (path == null) {
            result.error("PluginError", "path is required", null);
            return;
        }
        try {
            switch (call.method) {
                case "open": {
                    Uri uri = Uri.parse(path);
                    // A content URI is opened through the content resolver in mode "w". Any other
                    // string, including a file URI, is treated as a plain file path, and
                    // FileOutputStream creates or truncates that file.
                    OutputStream stream = "content".equals(uri.getScheme())
                            ? context.getContentResolver().openOutputStream(uri, "w") : new FileOutputStream(path);
                    HashMap<String, Object> arguments = new HashMap<>();
                    arguments.put("path", path);
                    CoroutineBuilders.launch(scope, MainDispatcher.INSTANCE, null, new StreamRegistrationTask(this, path, stream, result, arguments, null), 2);
                    break;
                }
                case "write": {
                    OutputStream stream = streams.get(path);
                    if (stream == null) {
                        result.error("PluginError", "No open stream for " + path, null);
                        return;
                    }
                    // If data is missing or not a byte array, the cast or the write throws. The
                    // catch below then replies a PluginError.
                    stream.write((byte[]) call.argument("data"));
                    result.success(null);
                    break;
                }
                case "close": {
                    OutputStream stream = streams.get(path);
                    if (stream == null) {
                        result.error("PluginError", "No open stream for " + path, null);
                        return;
                    }
                    // Closing runs in a coroutine on the IO dispatcher, so the reply to result
                    // comes later from that coroutine and not from here.
                    CoroutineBuilders.launch(scope, Dispatchers.IO, null, new StreamCloseCoroutine(stream, this, path, result, null), 2);
                    break;
                }
                default:
                    result.notImplemented();
            }
        } catch (Exception e) {
            // Any failure in this method, such as a path that cannot be opened or a failed write,
            // replies a PluginError with the exception's message.
            result.error("PluginError", e.getMessage(), null);
        }
    }
}
