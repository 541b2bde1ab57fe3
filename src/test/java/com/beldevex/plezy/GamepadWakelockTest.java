/*
 * Starts the Plezy activity under Robolectric and drives its Flutter engine through a DartSide
 * helper, so the gamepad and wakelock plugins are checked the way Dart would see them. DartSide
 * calls channels and records what reaches Dart. Each test gets a fresh activity from the @Before
 * method. The gamepad tests reach the registered GamepadPlugin through the engine's plugin list,
 * add a shadow input device and fire the monitor's added callback by hand. The wakelock test sends
 * pigeon messages and reads the window's keep-screen-on flag.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GamepadPlugin;
import unnamed.GamepadWindowCallback;

/** The gamepad and wakelock plugins, as GeneratedPluginRegistrant registers them at the start. */
@RunWith(RobolectricTestRunner.class)
public class GamepadWakelockTest {
	/**
	 * Method channel shared by the list, pause, resume, dispose and rumble calls; each reply comes
	 * back as the channel, method and outcome joined into one string.
	 */
	private static final String METHODS = "dev.universal_gamepad/methods";
	/**
	 * Prefix of the pigeon message channels; the test appends isEnabled or toggle to it.
	 */
	private static final String WAKELOCK = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";
	private PlezyActivity activity;
	private DartSide dart;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		// The second argument takes logged lines and the empty lambda drops them; received events
		// are read from dart.received instead.
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	private GamepadPlugin gamepad() {
		// Finds the plugin instance the engine registered, so its gamepadMonitor can be driven
		// directly; get() throws if no GamepadPlugin is in the list.
		return (GamepadPlugin) activity.getFlutterEngine().plugins.stream().filter(p -> p instanceof GamepadPlugin).findFirst().get();
	}

	@Test
	public void gamepadIsListedAndReportedOnceAdded() {
		assertEquals(METHODS + " listGamepads -> success []", dart.call(METHODS, "listGamepads", null));
		InputDevice pad = new InputDevice.Builder().setId(7).setName("Pad").setVendorId(1).setProductId(2)
				.setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
		InputManager inputManager = activity.getSystemService(InputManager.class);
		// The device and its key are registered on the shadow InputManager before the monitor is
		// told of id 7, so the plugin can look the device up when it reacts.
		shadowOf(inputManager).addInputDevice(pad);
		shadowOf(inputManager).addInputDeviceKeys(7, new int[]{96});
		// The event stream is listened to before the device is announced, so the event sent for id
		// 7 is the first entry of dart.received.
		assertEquals("dev.universal_gamepad/events listen -> success null", dart.call("dev.universal_gamepad/events", "listen", null));
		gamepad().gamepadMonitor.onInputDeviceAdded(7);
		// Matched by pattern because the third field is not fixed by the test, so any digits are
		// accepted there; the other fields echo the id, name, vendor and product of the device.
		assertTrue(dart.received.toString(), dart.received.get(0).matches("<- dev.universal_gamepad/events event \\[0,7,\\d+,true,\"Pad\",1,2]"));
		assertEquals(METHODS + " listGamepads -> success [{\"name\":\"Pad\",\"vendorId\":1,\"id\":7,\"productId\":2}]", dart.call(METHODS, "listGamepads", null));
	}

	@Test
	public void pauseReleasesTheWindowAndResumeTakesItBack() {
		// While the plugin is active the window's callback is its GamepadWindowCallback; pause
		// swaps it out and resume puts it back.
		assertTrue(activity.getWindow().getCallback() instanceof GamepadWindowCallback);
		assertEquals(METHODS + " pause -> success null", dart.call(METHODS, "pause", null));
		assertFalse(activity.getWindow().getCallback() instanceof GamepadWindowCallback);
		assertEquals(METHODS + " resume -> success null", dart.call(METHODS, "resume", null));
		assertTrue(activity.getWindow().getCallback() instanceof GamepadWindowCallback);
		assertEquals(METHODS + " dispose -> success null", dart.call(METHODS, "dispose", null));
		// After dispose the channel still answers, and rumble, which the plugin does not handle,
		// gets notImplemented.
		assertEquals(METHODS + " rumble -> notImplemented", dart.call(METHODS, "rumble", null));
	}

	@Test
	public void wakelockTogglesTheScreenOnFlag() {
		// The wakelock starts disabled; replies are pigeon-encoded lists whose typed wrapper
		// carries the boolean in fields.
		assertEquals("message " + WAKELOCK + "isEnabled -> [{\"$type\":130,\"fields\":[false]}]", dart.message(WAKELOCK + "isEnabled", null));
		// Enabling must set FLAG_KEEP_SCREEN_ON on the activity's window and make isEnabled report
		// true.
		assertEquals("message " + WAKELOCK + "toggle -> [null]", dart.message(WAKELOCK + "toggle", DartSide.parseJson("[{\"$type\":129,\"fields\":[true]}]")));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("message " + WAKELOCK + "isEnabled -> [{\"$type\":130,\"fields\":[true]}]", dart.message(WAKELOCK + "isEnabled", null));
		// Disabling clears the flag again; the reply to this toggle is not checked.
		dart.message(WAKELOCK + "toggle", DartSide.parseJson("[{\"$type\":129,\"fields\":[false]}]"));
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
