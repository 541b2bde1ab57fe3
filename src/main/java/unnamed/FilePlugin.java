package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Files: copies a content URI's data to a path. */
public final class FilePlugin implements FlutterPlugin, io.flutter.plugin.common.d {
    public static final String CHANNEL = "com.beldevex.plezy/files";

    public Context context;
    public MethodChannel channel;
    public final CoroutineScope scope = new Scope(Dispatchers.IO);

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        context = binding.a;
        channel = new MethodChannel(binding.b, CHANNEL);
        channel.b(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (channel != null) {
            channel.b(null);
        }
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("copyFile".equals(call.method)) {
            CoroutineBuilders.launch(scope, Dispatchers.IO, null, new FileCopyCoroutine(call, this, result, null), 2);
        } else {
            result.a();
        }
    }
}
