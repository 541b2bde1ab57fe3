package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

import unnamed.EmptyFlutterPlugin;
import unnamed.FilePlugin;
import unnamed.GamepadPlugin;
import unnamed.InAppPurchasePlugin;
import unnamed.StreamWriterPlugin;
import unnamed.ThumbnailPlugin;
import unnamed.WakelockPlusPlugin;

/**
 * Registers every plugin that the app holds with the engine; one that fails to attach is logged
 * and the rest still register.
 */
public final class GeneratedPluginRegistrant {
	private static final String TAG = "GeneratedPluginRegistrant";

	public static void registerWith(FlutterEngine flutterEngine) {
		try {
			flutterEngine.getPlugins().add(new EmptyFlutterPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin EmptyFlutterPlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new GamepadPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin GamepadPlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new WakelockPlusPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin WakelockPlusPlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new InAppPurchasePlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin InAppPurchasePlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new ThumbnailPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin ThumbnailPlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new FilePlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin FilePlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new StreamWriterPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin StreamWriterPlugin", e);
		}
	}
}
