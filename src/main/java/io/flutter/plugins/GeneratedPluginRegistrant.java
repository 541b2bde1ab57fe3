/*
 * registerWith adds eleven plugin instances to the given engine's plugin registry in a fixed
 * order. Each plugin has its own try block, so one plugin's failure costs only that plugin. The
 * catch clauses take Exception only, so an Error thrown while one plugin is created or added
 * leaves this method, and the plugins after it in the list are not registered.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

import unnamed.DownloaderPlugin;
import unnamed.EmptyFlutterPlugin;
import unnamed.ExoPlayerPlugin;
import unnamed.FilePlugin;
import unnamed.GamepadPlugin;
import unnamed.InAppPurchasePlugin;
import unnamed.MpvPlayerPlugin;
import unnamed.StreamWriterPlugin;
import unnamed.ThumbnailPlugin;
import unnamed.WakelockPlusPlugin;
import unnamed.WatchNextPlugin;

/**
 * Registers every plugin that the app holds with the engine; one that fails to attach is logged
 * and the rest still register.
 */
public final class GeneratedPluginRegistrant {
	/**
	 * Log tag for every registration failure; each message names the plugin that failed.
	 */
	private static final String TAG = "GeneratedPluginRegistrant";

	/**
	 * Takes the engine being set up and returns nothing; the failures are visible only in the log.
	 */
	public static void registerWith(FlutterEngine flutterEngine) {
		try {
			// The plugin is constructed inside the try, so a constructor that throws is caught and
			// logged just like a failing add.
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
		try {
			flutterEngine.getPlugins().add(new MpvPlayerPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin MpvPlayerPlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new ExoPlayerPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin ExoPlayerPlugin", e);
		}
		try {
			flutterEngine.getPlugins().add(new DownloaderPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin DownloaderPlugin", e);
		}
		try {
			// WatchNextPlugin comes last, so any Error escaping an earlier block also skips it.
			flutterEngine.getPlugins().add(new WatchNextPlugin());
		} catch (Exception e) {
			Log.e(TAG, "Error registering plugin WatchNextPlugin", e);
		}
	}
}
