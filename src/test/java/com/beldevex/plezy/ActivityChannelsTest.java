/*
 * Drives PlezyActivity's method channels from a Robolectric activity through DartSide. DartSide
 * sends a call and returns its reply as one text line: channel, method, outcome and a JSON-style
 * value. It also records what the platform sends back to Dart in received. Each test starts a
 * fresh activity, then changes settings, shadow services or system features to check that replies
 * follow them.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main activity's channels, called as Dart calls them after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChannelsTest {
	private static final String DEVICE = "com.beldevex.plezy/device";
	private PlezyActivity activity;
	private DartSide dart;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so its channels are
		// registered before any call.
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		// The line callback is left empty, so DartSide's lines are discarded.
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	@Test
	public void performanceSignalsReportMemoryAndArchitecture() {
		String reply = dart.call(DEVICE, "getPerformanceSignals", null);
		// The pattern accepts either architecture and any total memory size, but it fixes
		// isLowRamDevice to false and fixes the key order.
		assertTrue(reply, reply.matches(DEVICE + " getPerformanceSignals -> success \\{\"is64Bit\":(true|false),\"isLowRamDevice\":false,\"totalMemBytes\":\\d+}"));
	}

	@Test
	public void deviceNameFallsBackToBluetoothNameThenNull() {
		Settings.Global.putString(activity.getContentResolver(), "device_name", "Living room");
		assertEquals(DEVICE + " getDeviceName -> success \"Living room\"", dart.call(DEVICE, "getDeviceName", null));
		// A device_name of a single space counts as missing, so the bluetooth name is used; once
		// that is empty too, the reply is null.
		Settings.Global.putString(activity.getContentResolver(), "device_name", " ");
		Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", "Box");
		assertEquals(DEVICE + " getDeviceName -> success \"Box\"", dart.call(DEVICE, "getDeviceName", null));
		Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", "");
		assertEquals(DEVICE + " getDeviceName -> success null", dart.call(DEVICE, "getDeviceName", null));
	}

	@Test
	public void unknownMethodIsNotImplemented() {
		// Unknown methods on both the device and exit channels reply notImplemented, not an error.
		assertEquals(DEVICE + " noSuchMethod -> notImplemented", dart.call(DEVICE, "noSuchMethod", null));
		assertEquals("com.beldevex.plezy/exit close -> notImplemented", dart.call("com.beldevex.plezy/exit", "close", null));
	}

	@Test
	public void runtimeUiStateAcceptsOnlyAllowedStates() {
		assertEquals(DEVICE + " setRuntimeUiState -> success true", dart.call(DEVICE, "setRuntimeUiState", "playback"));
		// An unknown state name and a non-string argument both give success false rather than an
		// error.
		assertEquals(DEVICE + " setRuntimeUiState -> success false", dart.call(DEVICE, "setRuntimeUiState", "dancing"));
		assertEquals(DEVICE + " setRuntimeUiState -> success false", dart.call(DEVICE, "setRuntimeUiState", 3));
	}

	@Test
	public void backgroundWorkVerdictFollowsReasons() {
		String ok = dart.call(DEVICE, "getBackgroundWorkSignals", null);
		// sdkInt 35 is the SDK level Robolectric runs this test at.
		assertTrue(ok, ok.contains("{\"verdict\":\"ok\",\"reasons\":[],\"sdkInt\":35"));
		// Turning notifications off through the shadow flips the verdict to blocked and names the
		// reason.
		shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
		String reply = dart.call(DEVICE, "getBackgroundWorkSignals", null);
		assertTrue(reply, reply.contains("\"verdict\":\"blocked\",\"reasons\":[\"notifications_disabled\"]"));
	}

	@Test
	public void videoDecodeCapabilitiesListEveryCodec() {
		String reply = dart.call(DEVICE, "getVideoDecodeCapabilities", null);
		assertTrue(reply, reply.startsWith(DEVICE + " getVideoDecodeCapabilities -> success {\""));
		// Checks only that the reply is a map with at least one false value.
		assertTrue(reply, reply.contains(":false"));
	}

	@Test
	public void tvDetectionFollowsLeanbackFeature() {
		assertEquals(DEVICE + " getTvDetection -> success false", dart.call(DEVICE, "getTvDetection", null));
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
		assertEquals(DEVICE + " getTvDetection -> success true", dart.call(DEVICE, "getTvDetection", null));
	}

	@Test
	public void startupPhaseAndPreviousExitReply() {
		assertEquals(DEVICE + " setStartupPhase -> success true", dart.call(DEVICE, "setStartupPhase", "firstFrame"));
		// A phase is accepted once; repeating firstFrame returns false, the same as an unknown
		// phase.
		assertEquals(DEVICE + " setStartupPhase -> success false", dart.call(DEVICE, "setStartupPhase", "firstFrame"));
		assertEquals(DEVICE + " setStartupPhase -> success false", dart.call(DEVICE, "setStartupPhase", "nonsense"));
		// A fresh run has no recorded previous exit, so the reply is null.
		assertEquals(DEVICE + " getPreviousExit -> success null", dart.call(DEVICE, "getPreviousExit", null));
	}

	@Test
	public void backgroundSettingsOpenKnownTargetsOnly() {
		assertEquals(DEVICE + " openBackgroundSettings -> success true", dart.call(DEVICE, "openBackgroundSettings", "notifications"));
		// The notifications target starts the app notification settings screen; battery is not a
		// known target.
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(DEVICE + " openBackgroundSettings -> success false", dart.call(DEVICE, "openBackgroundSettings", "battery"));
	}

	@Test
	public void autoPipStateIsReported() {
		String reply = dart.call("com.beldevex.plezy/auto_pip", "getState", null);
		assertTrue(reply, reply.startsWith("com.beldevex.plezy/auto_pip getState -> success {\"supported\":"));
	}

	@Test
	public void brightnessAndVolumeAreSetAndRead() {
		String channel = "com.beldevex.plezy/device_adjustments";
		// 0.25 is written to the window's screenBrightness and read back. A string argument gives
		// INVALID_ARGUMENT, and restoring returns the window to BRIGHTNESS_OVERRIDE_NONE.
		assertEquals(channel + " setBrightness -> success null", dart.call(channel, "setBrightness", 0.25));
		assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(channel + " getBrightness -> success 0.25", dart.call(channel, "getBrightness", null));
		assertEquals(channel + " setBrightness -> error INVALID_ARGUMENT Level must be a number null", dart.call(channel, "setBrightness", "bright"));
		assertEquals(channel + " restoreBrightness -> success null", dart.call(channel, "restoreBrightness", null));
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		// An integer 1 is accepted and read back as the double 1.0.
		assertEquals(channel + " setMediaVolume -> success null", dart.call(channel, "setMediaVolume", 1));
		assertEquals(channel + " getMediaVolume -> success 1.0", dart.call(channel, "getMediaVolume", null));
	}

	@Test
	public void textInputFocusResetsSettleFramesOnlyWhenGained() {
		String channel = "com.beldevex.plezy/text_input";
		dart.call(channel, "setNativeTextInputFocused", true);
		assertTrue(activity.nativeTextInputFocused);
		// Gaining focus sets the settle frames to 2. After they are reset to 0, sending true again
		// while already focused leaves them at 0. A non-boolean "yes" counts as unfocused.
		assertEquals(2, activity.textInputSettleFrames);
		activity.textInputSettleFrames = 0;
		dart.call(channel, "setNativeTextInputFocused", true);
		assertEquals(0, activity.textInputSettleFrames);
		dart.call(channel, "setNativeTextInputFocused", "yes");
		assertEquals(false, activity.nativeTextInputFocused);
	}

	@Test
	public void requestExitFinishesTheTask() {
		assertEquals("com.beldevex.plezy/exit requestExit -> success true", dart.call("com.beldevex.plezy/exit", "requestExit", null));
		// idle lets the posted exit work run before finishing is checked.
		dart.idle(20);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rendererAndSplashTheme() {
		String channel = "com.beldevex.plezy/renderer";
		assertEquals(channel + " getRenderer -> success \"impeller\"", dart.call(channel, "getRenderer", null));
		// parseJson turns the text into the argument map. oled is stored under splash_theme in
		// plezy_prefs, and the decor background becomes opaque black.
		assertEquals(channel + " setSplashTheme -> success true", dart.call(channel, "setSplashTheme", DartSide.parseJson("{\"mode\":\"oled\"}")));
		assertEquals("oled", activity.getSharedPreferences("plezy_prefs", 0).getString("splash_theme", null));
		assertEquals(0xFF000000, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
	}

	@Test
	public void pipFollowsDeviceSupport() {
		String channel = "com.beldevex.plezy/pip";
		assertEquals(channel + " isSupported -> success false", dart.call(channel, "isSupported", null));
		// Without the PiP feature, enter still replies success, with a map that carries errorCode
		// not_supported. setAutoPipReady replies true but leaves autoPipReady false.
		assertEquals(channel + " enter -> success {\"success\":false,\"errorCode\":\"not_supported\"}", dart.call(channel, "enter", null));
		assertEquals(channel + " setAutoPipReady -> success true", dart.call(channel, "setAutoPipReady", DartSide.parseJson("{\"ready\":true}")));
		assertEquals(false, activity.autoPipReady);
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
		assertEquals(channel + " isSupported -> success true", dart.call(channel, "isSupported", null));
		// Once the feature is present, ready with width 4 and height 3 sets autoPipReady and
		// stores the aspect width.
		dart.call(channel, "setAutoPipReady", DartSide.parseJson("{\"ready\":true,\"width\":4,\"height\":3}"));
		assertTrue(activity.autoPipReady);
		assertEquals(4, activity.pipAspectWidth);
	}

	@Test
	public void systemUiChangeIsSentToDart() {
		// The fullscreen flag is reported to Dart as systemUIChange [false] and a flag of 0 as
		// [true]. received keeps the messages in order, each prefixed with "<-".
		activity.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
		dart.idle(20);
		activity.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(0);
		dart.idle(20);
		assertEquals("[<- flutter/platform SystemChrome.systemUIChange [false], <- flutter/platform SystemChrome.systemUIChange [true]]", dart.received.toString());
	}
}
