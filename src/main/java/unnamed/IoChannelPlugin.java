/*
 * Base for Flutter plugins that answer on one named method channel. Attaching to an engine keeps
 * the application context and registers this object as the channel's call handler, and detaching
 * unregisters it. Subclasses supply onMethodCall and can run work in scope on the IO dispatcher.
 */
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** A plugin with one method channel of the given name, its context while attached, and a scope on Dispatchers.IO. */
public abstract class IoChannelPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private final String channelName;

    public Context context;
    public MethodChannel channel;
    public final CoroutineScope scope = new Scope(Dispatchers.IO);

    protected IoChannelPlugin(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), channelName);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // The null check covers a detach that comes with no earlier attach.
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
    }
}
