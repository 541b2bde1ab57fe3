// Stand-in for the Flutter engine (not in this repository): a plugin attached to an engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
	/** What a plugin gets on attach: a, the application context; b, the engine's messenger. */
	final class FlutterPluginBinding {
		public final Context a;
		public final BinaryMessenger b;

		public FlutterPluginBinding(Context a, BinaryMessenger b) {
			this.a = a;
			this.b = b;
		}
	}

	void onAttachedToEngine(FlutterPluginBinding binding);

	void onDetachedFromEngine(FlutterPluginBinding binding);
}
