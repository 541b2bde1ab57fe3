/*
 * Bridges Android gamepads to Flutter through a method channel and an event channel.
 * onAttachedToEngine sets up both channels, registers an InputDeviceTracker for device changes and
 * reports gamepads that are already connected. While an activity is bound and the plugin is not
 * paused, attachWindow hooks the window: a generic-motion listener goes on the decor view, and a
 * GamepadWindowCallback wraps the original callback, which detachWindow puts back. The methods
 * listGamepads, pause, resume and dispose drive this from Dart, and the paused flag keeps activity
 * reattachment from hooking the window again.
 */
package unnamed;

import android.app.Activity;
import android.view.InputDevice;
import android.view.View;
import android.view.Window;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class GamepadPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
	public MethodChannel channel;
	public HostContext eventChannel;

	public InputDeviceTracker gamepadMonitor;

	public ActivityPluginBinding activityBinding;

	public Window window;
	public View decorView;
	public Window.Callback originalCallback;
	public boolean paused;

	public void attachWindow(Activity activity) {
		Window window = activity.getWindow();
		if (window == null) return;

		View decorView = window.getDecorView();

		// Returns early if this window and view are already hooked, so the wrapper is not wrapped
		// a second time.
		if (ResultKt.areEqual(this.window, window) && ResultKt.areEqual(this.decorView, decorView) && window.getCallback() instanceof GamepadWindowCallback) return;
		// Unhooks any earlier window first, so its original callback is restored before the fields
		// are replaced.
		detachWindow();

		this.decorView = decorView;
		this.window = window;
		decorView.setOnGenericMotionListener(new GenericMotionListener(this));

		// Keeps the original callback so detachWindow can restore it; requireNonNull throws if the
		// window has none.
		originalCallback = window.getCallback();

		var callback = new GamepadWindowCallback(Objects.requireNonNull(originalCallback), gamepadMonitor);
		window.setCallback(callback);
	}

	public void detachWindow() {
		if (decorView != null) decorView.setOnGenericMotionListener(null);
		decorView = null;

		var window = this.window;
		var callback = originalCallback;
		// Restores only while our wrapper is still installed, so a callback set later by other
		// code is not overwritten.
		if (window != null && callback != null && window.getCallback() instanceof GamepadWindowCallback) {
			window.setCallback(callback);
		}
		originalCallback = null;
		this.window = null;
	}

	@Override
	public void onAttachedToActivity(ActivityPluginBinding binding) {
		this.activityBinding = binding;
		// A pause requested from Dart survives activity changes; hooking waits for resume.
		if (!paused) attachWindow(binding.getActivity());
	}

	@Override
	public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
		var streamHandler = new MethodChannelHandler(7);

		channel = new MethodChannel(binding.getBinaryMessenger(), "dev.universal_gamepad/methods");
		channel.setMethodCallHandler(this);

		eventChannel = new HostContext(binding.getBinaryMessenger(), "dev.universal_gamepad/events");
		eventChannel.setStreamHandler(streamHandler);

		gamepadMonitor = new InputDeviceTracker(Objects.requireNonNull(binding.getApplicationContext()), streamHandler);
		gamepadMonitor.inputManager.registerInputDeviceListener(gamepadMonitor, null);

		// Report gamepads that are already connected.
		for (int deviceId : InputDevice.getDeviceIds()) {
			InputDevice device = InputDevice.getDevice(deviceId);
			if (device != null && InputDeviceTracker.isGamepad(device)) {
				gamepadMonitor.addDevice(device);
			}
		}
	}

	@Override
	public void onDetachedFromActivity() {
		detachWindow();
		activityBinding = null;
	}

	@Override
	public void onDetachedFromActivityForConfigChanges() {
		detachWindow();
		activityBinding = null;
	}

	@Override
	public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
		// Releases the tracker before dropping it so its device listening stops.
		var gamepadMonitor = this.gamepadMonitor;
		if (gamepadMonitor != null) gamepadMonitor.release();
		this.gamepadMonitor = null;

		// Clears paused so a later engine attach starts hooked again.
		paused = false;
		detachWindow();

		var channel = this.channel;
		if (channel != null) channel.setMethodCallHandler(null);
		this.channel = null;


		var eventChannel = this.eventChannel;
		if (eventChannel != null) eventChannel.setStreamHandler(null);
		this.eventChannel = null;
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannel.Result result) {
		var methodName = call.method;
		if (methodName == null) {
			result.notImplemented();
			return;
		}
		switch (methodName) {
			case "listGamepads" -> {
				Object data;
				// Enumerates current devices instead of tracker state; returns an empty list once
				// the engine detach has cleared the tracker.
				if (gamepadMonitor != null) {
					ArrayList<HashMap<String, Object>> list = new ArrayList<>();
					for (int deviceId : InputDevice.getDeviceIds()) {
						InputDevice device = InputDevice.getDevice(deviceId);
						if (device != null && InputDeviceTracker.isGamepad(device)) {
							var idEntry = new Pair("id", device.getId());
							String name = device.getName();
							// Each entry is a map of id, name, vendorId and productId, with
							// "Unknown" used when the device reports no name.
							if (name == null) name = "Unknown";
							Pair[] entries = {
								idEntry,
								new Pair("name", name),
								new Pair("vendorId", device.getVendorId()),
								new Pair("productId", device.getProductId())
							};
							HashMap<String, Object> map = new HashMap<>(MapSizing.capacityFor(4));
							MapEntries.putAll(map, entries);
							list.add(map);
						}
					}
					data = list;
				} else {
					data = EmptyList.INSTANCE;
				}
				result.success(data);
			}
			case "resume" -> {
				paused = false;
				var binding = this.activityBinding;
				// Reattaching needs a bound activity; without one, the hook waits for the next
				// activity attach.
				if (binding != null) {
					var actv = binding.getActivity();
					if (actv != null) {
						attachWindow(actv);
					}
				}
				result.success(null);
			}
			case "pause" -> {
				paused = true;
				detachWindow();
				result.success(null);
			}
			case "dispose" -> {
				var gamepadMonitor = this.gamepadMonitor;
				if (gamepadMonitor != null) gamepadMonitor.release();

				detachWindow();
				result.success(null);
			}
			default -> result.notImplemented();
		}
	}

	@Override
	public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
		this.activityBinding = binding;
		if (!paused) attachWindow(binding.getActivity());
	}
}
