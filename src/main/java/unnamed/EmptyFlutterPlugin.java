/*
 * Flutter plugin that does nothing on attach or detach. Both callbacks are final, so subclasses
 * cannot add behavior there.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class EmptyFlutterPlugin implements FlutterPlugin {
    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }
}
