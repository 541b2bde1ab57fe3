// Stand-in for the Flutter engine (not in this repository). It holds the plugins and the messenger
// between the app and the Dart side; the Dart side is whoever calls sendFromDart and listens with
// its dartListener field (the start host).
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityAware;
import unnamed.MethodCallCodec;
import unnamed.PlatformReplyHandler;
import unnamed.RestorationChannel;
import unnamed.SpellCheckMethodHandler;
import unnamed.StreamHolder;
import unnamed.SystemSpellChecker;

public class FlutterEngine {
	/** Plugins of this engine; add attaches one at once. */
	public final class Plugins {
		public void add(FlutterPlugin plugin) {
			// A plugin of a class already added is added and attached again here, unlike Flutter's
			// registry, which skips it.
			plugins.add(plugin);
			plugin.onAttachedToEngine(binding);
			if (activityBinding != null && plugin instanceof ActivityAware) {
				((ActivityAware) plugin).onAttachedToActivity(activityBinding);
			}
		}
	}

	public final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
	public final List<FlutterPlugin> plugins = new ArrayList<>();
	public final Plugins pluginRegistry = new Plugins();
	public final FlutterJNI flutterJNI = new FlutterJNI();
	public final FlutterPlugin.FlutterPluginBinding binding;
	public ActivityPluginBinding activityBinding;
	public final RestorationChannel restorationChannel;
	public volatile DartListener dartListener;

	/** The Dart side of the messenger: it gets each message that the app sends. */
	public interface DartListener {
		void onMessage(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply);
	}

	public final BinaryMessenger messenger = new BinaryMessenger() {
		@Override
		public void send(String channel, ByteBuffer message, BinaryReply callback) {
			DartListener listener = dartListener;
			if (listener != null) {
				listener.onMessage(channel, message, callback);
			}
		}

		@Override
		public void setMessageHandler(String channel, BinaryMessageHandler handler) {
			if (handler == null) {
				handlers.remove(channel);
			} else {
				handlers.put(channel, handler);
			}
		}
	};

	public FlutterEngine(Context context) {
		binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), messenger);
		// The engine's own channels: restoration data, and spell check by the system's checker.
		restorationChannel = new RestorationChannel(messenger, false);
		StreamHolder spellCheck = new StreamHolder();
		spellCheck.spellChecker = new SystemSpellChecker(context);
		new MethodChannel(messenger, "flutter/spellcheck", MethodCallCodec.INSTANCE).setMethodCallHandler(new SpellCheckMethodHandler(spellCheck));
	}

	public BinaryMessenger getDartExecutor() {
		return messenger;
	}

	public Plugins getPlugins() {
		return pluginRegistry;
	}

	/**
	 * Delivers a message from Dart to the channel's handler, whose answer comes back through the
	 * engine's native interface to reply; false when no handler listens.
	 */
	public boolean sendFromDart(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
		BinaryMessenger.BinaryMessageHandler handler = handlers.get(channel);
		if (handler == null) {
			return false;
		}
		if (message != null) {
			message.rewind();
		}
		handler.onMessage(message, new PlatformReplyHandler(flutterJNI, flutterJNI.registerReply(reply)));
		return true;
	}


	public void attachToActivity(Activity activity) {
		activityBinding = new ActivityPluginBinding(activity);
		for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
			if (plugin instanceof ActivityAware) {
				((ActivityAware) plugin).onAttachedToActivity(activityBinding);
			}
		}
	}

	public void destroy() {
		for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
			if (activityBinding != null && plugin instanceof ActivityAware) {
				((ActivityAware) plugin).onDetachedFromActivity();
			}
			plugin.onDetachedFromEngine(binding);
		}
		plugins.clear();
		activityBinding = null;
	}
}
