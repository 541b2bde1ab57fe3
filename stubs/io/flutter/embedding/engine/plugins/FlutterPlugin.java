// Stand-in for the Flutter engine (not in this repository): a plugin attached to an engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
	/** What a plugin gets on attach: the application context and the engine's messenger. */
	final class FlutterPluginBinding {
		private final Context applicationContext;
		private final BinaryMessenger binaryMessenger;

		public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
			this.applicationContext = applicationContext;
			this.binaryMessenger = binaryMessenger;
		}

		public Context getApplicationContext() {
			return applicationContext;
		}

		public BinaryMessenger getBinaryMessenger() {
			return binaryMessenger;
		}
	}

	void onAttachedToEngine(FlutterPluginBinding binding);

	void onDetachedFromEngine(FlutterPluginBinding binding);
}
