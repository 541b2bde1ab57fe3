package com.beldevex.plezy;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.app.UiModeManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ActivityMethodHandler;
import unnamed.AutoPipSupport;
import unnamed.ChannelHolder;
import unnamed.ContextHolder;
import unnamed.DispatchRunnable;
import unnamed.PhaseUpdater;
import unnamed.ProviderFactory;
import unnamed.SharedRef;
import unnamed.UiActionRunnable;

/**
 * The main activity: hosts the Flutter UI and answers the activity's own channels, one
 * ActivityMethodHandler per channel.
 */
public class PlezyActivity extends FlutterActivity {
	/** The activity's channels; the index is the handler id, the last one is PiP control. */
	public static final String[] CHANNELS = {
		"com.beldevex.plezy/device",
		"com.beldevex.plezy/auto_pip",
		"com.beldevex.plezy/device_adjustments",
		"com.beldevex.plezy/text_input",
		"com.beldevex.plezy/exit",
		"com.beldevex.plezy/renderer",
		"com.beldevex.plezy/pip",
	};

	/** The Flutter renderer that the engine was started with. */
	public enum Renderer {
		IMPELLER("impeller"),
		SKIA("skia");

		public final String label;

		Renderer(String label) {
			this.label = label;
		}
	}

	public static final class Companion {
	}

	public static final Companion Companion = new Companion();
	public static final Object startupLock = new Object();
	public static final Lazy diagnosticsExecutor = LazyKt.lazy(new ProviderFactory(12));
	public static volatile SharedRef startupTracker;
	public static Renderer renderer = Renderer.IMPELLER;

	public final AtomicBoolean previousExitRequested = new AtomicBoolean(false);
	public AutoPipSupport autoPipSupport;
	public boolean nativeTextInputFocused;
	public int textInputSettleFrames;
	public boolean autoPipReady;
	/**
	 * The PiP aspect ratio defaults to 16:9.
	 */
	public int pipAspectWidth = 16;
	public int pipAspectHeight = 9;
	public Runnable pendingInsets;
	/** The channel of handler 1, on which auto-PiP support changes are sent. */
	public MethodChannel autoPipChannel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The renderer is read before super.onCreate, where the Flutter engine is created and
		// configured, so it is already set by then.
		renderer = readRenderer();
		// Each startup phase is taken once, the first time Dart reports it.
		HashSet<String> reachedPhases = new HashSet<>();
		// The tracker is replaced on every onCreate, so a recreated activity starts with no phases
		// reached. Adding a phase that is already present returns false.
		startupTracker = new SharedRef((PhaseUpdater) reachedPhases::add);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void configureFlutterEngine(FlutterEngine flutterEngine) {
		super.configureFlutterEngine(flutterEngine);
		// Each channel's handler id is its index in CHANNELS. Reordering the array changes which
		// id each channel gets, and id 1 must stay auto_pip.
		for (int id = 0; id < CHANNELS.length; id++) {
			MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNELS[id]);
			channel.setMethodCallHandler(new ActivityMethodHandler(this, id));
			if (id == 1) {
				autoPipChannel = channel;
			}
		}
		// System UI visibility changes go to Dart on the platform channel.
		ContextHolder platform = new ContextHolder();
		// "flutter/platform" is the Flutter framework's platform channel. Posting to the decor
		// view runs each visibility update on the UI thread, after the current change completes.
		platform.channel = new MethodChannel(flutterEngine.getDartExecutor(), "flutter/platform");
		ChannelHolder channelHolder = new ChannelHolder(new SharedRef(platform));
		View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(visibility -> decorView.post(new UiActionRunnable(channelHolder, visibility, 5)));
	}

	/** Impeller unless the manifest turns it off, as the engine reads it. */
	private Renderer readRenderer() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// The key defaults to true, so a missing key or missing metaData keeps Impeller. Only
			// an explicit false selects Skia.
			if (info.metaData != null && !info.metaData.getBoolean("io.flutter.embedding.android.EnableImpeller", true)) {
				return Renderer.SKIA;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// This is also the fallback when looking up the app's own package fails.
		return Renderer.IMPELLER;
	}

	/** True on a television: TV UI mode, or a leanback or television system feature. */
	public Boolean detectTv() {
		UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		PackageManager packageManager = getPackageManager();
		// Any one check is enough. A missing UiModeManager still falls through to the feature
		// checks.
		return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
				|| packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
				|| packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
	}

	/** Hands the phase to the startup tracker off the UI thread; the reply comes back on it. */
	public void setStartupPhase(String phase, MethodChannel.Result result) {
		((ExecutorService) diagnosticsExecutor.getValue()).execute(new DispatchRunnable(phase, result, this, 14));
	}

	/** Answers getPreviousExit on the main thread, with null when nothing is known. */
	public static void replyPreviousExit(MethodChannel.Result result, Map<String, Object> exit) {
		// MethodChannel results must be sent on the platform thread, so the reply is posted to the
		// main looper.
		new Handler(Looper.getMainLooper()).post(() -> result.success(exit));
	}

	/** A level from Dart: a number, kept within 0 to 1. */
	public static float parseLevel(Object value) {
		if (!(value instanceof Number)) {
			throw new IllegalArgumentException("Level must be a number");
		}
		// Example: 1.5 gives 1, and -0.2 gives 0. Anything other than a Number throws before
		// clamping.
		return Math.max(0f, Math.min(1f, ((Number) value).floatValue()));
	}

	public void setBrightness(float level) {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// A value from 0 to 1 overrides the window brightness. BRIGHTNESS_OVERRIDE_NONE, which is
		// negative, gives control back to the system.
		attributes.screenBrightness = level;
		getWindow().setAttributes(attributes);
	}

	/** The window's brightness, or the system's when the window doesn't override it. */
	public double getBrightness() {
		float level = getWindow().getAttributes().screenBrightness;
		// A negative value means the window has no override of its own.
		if (level >= 0f) {
			return level;
		}
		// The system setting runs from 0 to 255, and 255 is the default when it is unreadable.
		// Example: 128 gives about 0.502.
		return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0;
	}

	/** Hands brightness back to the system. */
	public void restoreBrightness() {
		setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
	}

	public double getMediaVolume() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// This is a fraction of the maximum. Example: step 7 of 15 gives about 0.467.
		return (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public void setMediaVolume(float level) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The level is rounded to the nearest step, so 0.5 × 15 = 7.5 becomes step 8. Flags 0 mean
		// no volume UI is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
	}

	public boolean isPipSupported() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
	}

	/** Whether the user allows picture-in-picture for this app. */
	public boolean isPipPermissionEnabled() {
		AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
		// Only MODE_ALLOWED counts. A default or ignored mode reads as off.
		return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
	}

	/** PiP parameters with the aspect ratio; autoEnter is only set when given, from API 31. */
	public static PictureInPictureParams buildPipParams(int width, int height, Boolean autoEnter) {
		PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio(new Rational(width, height));
		// setAutoEnterEnabled exists only from API 31. Below that, or when autoEnter is null, the
		// builder's default is kept.
		if (autoEnter != null && Build.VERSION.SDK_INT >= 31) {
			builder.setAutoEnterEnabled(autoEnter);
		}
		return builder.build();
	}
}
