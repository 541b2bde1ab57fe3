/*
 * Routes Flutter method-channel calls to the host PlezyActivity, with one class serving several
 * channels: handlerId picks which group of method names is recognised (0 for system and
 * diagnostics queries, 1 for auto-PiP state, 2 for brightness and volume, 3 for text-input focus,
 * 4 for exit, 5 for renderer and splash theme, any other value for PiP control). Each branch reads
 * its arguments, consults Android system services or activity fields, and replies through the
 * Result, with notImplemented for unknown names. Several branches write state back onto the
 * activity (autoPipSupport, nativeTextInputFocused, PiP aspect and readiness, the splash
 * preference) for other activity code to read later. Replies describing optional platform facts
 * use null for values that the running API level lacks or whose query threw.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.beldevex.plezy.PlezyActivity;
import com.beldevex.plezy.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * The activity and handlerId are fixed at construction, so each channel needs its own instance
 * created with the matching id.
 */
public final class ActivityMethodHandler implements MethodChannel.MethodCallHandler {
	/**
	 * Every branch reads or changes state on this activity, and it also serves as the Context for
	 * system services, settings and preferences.
	 */
	public final PlezyActivity activity;
	/**
	 * Chooses the method group in onMethodCall; any value other than 0 through 5 falls to the PiP
	 * group.
	 */
	public final int handlerId;

	public ActivityMethodHandler(PlezyActivity activity, int handlerId) {
		this.handlerId = handlerId;
		this.activity = activity;
	}

	@Override
	public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
		int handlerId = this.handlerId;
		Object arguments = call.arguments;
		String method = call.method;
		PlezyActivity activity = this.activity;
		// In groups 0 and default, the hashCode switch only narrows the candidate and the equals
		// check inside each case decides, so a colliding or unknown name falls through to
		// notImplemented.
		switch (handlerId) {
			case 0:
				if (method != null) {
					switch (method.hashCode()) {
						case -1431716761:
							if (method.equals("setRuntimeUiState")) {
								// A non-String or unlisted state gets FALSE and changes nothing;
								// only members of ExecutorHolder.ALLOWED_STATES reach apply.
								String requestedState = arguments instanceof String ? (String) arguments : null;
								String state = null;
								if (requestedState != null && ExecutorHolder.ALLOWED_STATES.contains(requestedState)) {
									state = requestedState;
								}
								if (state == null) {
									result.success(Boolean.FALSE);
									return;
								} else {
									ExecutorHolder.apply(activity, state);
									result.success(Boolean.TRUE);
									return;
								}
							}
							break;
						case -1061089610:
							if (method.equals("getBackgroundWorkSignals")) {
								// sdkInt is kept for the verdict and the reply. Each signal below
								// is probed on its own and becomes null when the API is too old or
								// the call throws, so one failing service doesn't hide the others
								// and callers can tell unknown from false.
								int sdkInt = Build.VERSION.SDK_INT;
								Boolean backgroundRestricted;
								if (sdkInt < 28) {
									backgroundRestricted = null;
								} else {
									try {
										backgroundRestricted = ((ActivityManager) activity.getSystemService("activity")).isBackgroundRestricted();
									} catch (Throwable e) {
										backgroundRestricted = null;
									}
								}
								Integer appStandbyBucket;
								if (Build.VERSION.SDK_INT < 28) {
									appStandbyBucket = null;
								} else {
									try {
										appStandbyBucket = ((UsageStatsManager) activity.getSystemService("usagestats")).getAppStandbyBucket();
									} catch (Throwable e) {
										appStandbyBucket = null;
									}
								}
								Boolean areNotificationsEnabled;
								try {
									areNotificationsEnabled = ((NotificationManager) activity.getSystemService("notification")).areNotificationsEnabled();
								} catch (Throwable e) {
									areNotificationsEnabled = null;
								}
								Boolean isChannelBlocked = null;
								// Importance 0 means the download channel is switched off; a
								// missing channel leaves the value null rather than false.
								if (Build.VERSION.SDK_INT >= 26) {
									try {
										NotificationChannel channel = NotificationApi26.getDownloadChannel((NotificationManager) activity.getSystemService("notification"));
										if (channel != null) {
											isChannelBlocked = channel.getImportance() == 0;
										}
									} catch (Throwable e) {
										isChannelBlocked = null;
									}
								}
								Boolean isDataSaverRestricted;
								try {
									// 3: background data restricted for this app (Data Saver on)
									isDataSaverRestricted = ((ConnectivityManager) activity.getSystemService("connectivity")).getRestrictBackgroundStatus() == 3;
								} catch (Throwable e) {
									isDataSaverRestricted = null;
								}
								Boolean isIgnoringBatteryOptimizations;
								try {
									isIgnoringBatteryOptimizations = ((PowerManager) activity.getSystemService("power")).isIgnoringBatteryOptimizations(activity.getPackageName());
								} catch (Throwable e) {
									isIgnoringBatteryOptimizations = null;
								}
								// Reasons are collected in a fixed order. The two notification
								// reasons are exclusive: the channel is reported blocked only when
								// app-wide notifications are not known to be off, so both never
								// appear together.
								StringList stringList = MathUtils.newStringList();
								if (ObjectUtils.equal(backgroundRestricted, Boolean.TRUE)) {
									stringList.add("background_restricted");
								}
								// Only buckets 45 and 50 count; a null bucket (below API 28 or a
								// failed query) adds nothing.
								if (appStandbyBucket != null && (appStandbyBucket.intValue() == 45 || appStandbyBucket.intValue() == 50)) {
									stringList.add("standby_restricted");
								}
								if (ObjectUtils.equal(areNotificationsEnabled, Boolean.FALSE)) {
									stringList.add("notifications_disabled");
								} else if (ObjectUtils.equal(isChannelBlocked, Boolean.TRUE)) {
									stringList.add("download_channel_blocked");
								}
								if (ObjectUtils.equal(isDataSaverRestricted, Boolean.TRUE)) {
									stringList.add("data_saver");
								}
								StringList unmodifiable = MathUtils.unmodifiable(stringList);
								// The scan stops at the first reason that
								// StringSets.BLOCKING_REASONS contains; an empty list skips it.
								boolean hasBlockingReason = false;
								if (!unmodifiable.isEmpty()) {
									ListIterator iterator = unmodifiable.listIterator(0);
									while (iterator.hasNext()) {
										if (StringSets.BLOCKING_REASONS.contains((String) iterator.next())) {
											hasBlockingReason = true;
											break;
										}
									}
								}
								// Verdict is blocked when any blocking reason exists, or on API
								// 33+ with notifications off; otherwise degraded when some reason
								// exists, else ok. Example: API 34 with notifications disabled
								// gives blocked, while API 30 with the same flag gives degraded if
								// notifications_disabled is not a blocking reason.
								String verdict = "blocked";
								if (!hasBlockingReason) {
									if (sdkInt < 33 || !ObjectUtils.equal(areNotificationsEnabled, Boolean.FALSE)) {
										verdict = !unmodifiable.isEmpty() ? "degraded" : "ok";
									}
								}
								// Raw probe values travel with the summary so callers can see
								// which signal produced each reason.
								result.success(MapPutter.of(new Pair("verdict", verdict), new Pair("reasons", unmodifiable), new Pair("sdkInt", Integer.valueOf(sdkInt)), new Pair("backgroundRestricted", backgroundRestricted), new Pair("standbyBucket", appStandbyBucket), new Pair("notificationsEnabled", areNotificationsEnabled), new Pair("downloadChannelBlocked", isChannelBlocked), new Pair("dataSaverRestricted", isDataSaverRestricted), new Pair("ignoringBatteryOptimizations", isIgnoringBatteryOptimizations)));
								return;
							}
							break;
						case -336220055:
							if (method.equals("getVideoDecodeCapabilities")) {
								// Collects lowercased MIME types from non-encoder codecs that
								// VideoDecoderProbe.isEligible accepts; a type offered by several
								// decoders is stored once.
								HashSet<String> supportedTypes = new HashSet<>();
								MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
								for (MediaCodecInfo info : codecInfos) {
									if (!info.isEncoder() && VideoDecoderProbe.isEligible(info)) {
										for (String type : info.getSupportedTypes()) {
											supportedTypes.add(type.toLowerCase(Locale.ROOT));
										}
									}
								}
								// Each alias key maps to true when its MIME value is in the set.
								// Matching is exact, so the alias values must be lowercase to
								// match; the LinkedHashMap, sized from the entry count, keeps the
								// alias map's iteration order in the reply.
								Map codecMimeTypes = VideoDecoderProbe.mimeAliases;
								Map<Object, Boolean> capabilities = new LinkedHashMap<>(MapSizing.capacityFor(codecMimeTypes.size()));
								for (Object item : codecMimeTypes.entrySet()) {
									Map.Entry entry = (Map.Entry) item;
									capabilities.put(entry.getKey(), supportedTypes.contains((String) entry.getValue()));
								}
								result.success(capabilities);
								return;
							}
							break;
						case -206875411:
							if (method.equals("getTvDetection")) {
								result.success(activity.detectTv());
								return;
							}
							break;
						case 483240439:
							if (method.equals("getDeviceName")) {
								// Falls back from the global device name to the Bluetooth name;
								// missing or blank in both gives null rather than an empty string.
								String string = Settings.Global.getString(activity.getContentResolver(), "device_name");
								if (string == null || StringUtils.isBlank(string)) {
									string = Settings.Secure.getString(activity.getContentResolver(), "bluetooth_name");
									if (string == null || StringUtils.isBlank(string)) {
										string = null;
									}
								}
								result.success(string);
								return;
							}
							break;
						case 485452416:
							if (method.equals("setStartupPhase")) {
								String phase = null;
								if (arguments instanceof String) {
									phase = (String) arguments;
								}
								// A non-String argument passes null; setStartupPhase receives the
								// Result and replies itself.
								activity.setStartupPhase(phase, result);
								return;
							}
							break;
						case 508765995:
							if (method.equals("getPreviousExit")) {
								// Below API 30 the reply is null at once.
								if (Build.VERSION.SDK_INT < 30) {
									PlezyActivity.replyPreviousExit(result, null);
									return;
								} else if (activity.previousExitRequested.compareAndSet(false, true)) {
									try {
										((ExecutorService) PlezyActivity.diagnosticsExecutor.getValue()).execute(new DiagnosticsTask(activity, 17, result));
										return;
									} catch (RejectedExecutionException e) {
									} catch (Throwable e) {
										Log.w("PlezyActivity", "Previous exit diagnostics could not start");
									}
								}
								// Reached on executor rejection (not logged), any other start
								// failure (logged), or a repeat call.
								PlezyActivity.replyPreviousExit(result, null);
								return;
							}
							break;
						case 653310577:
							if (method.equals("getPerformanceSignals")) {
								Object systemService = activity.getSystemService("activity");
								ActivityManager activityManager = (ActivityManager) systemService;
								ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
								// getMemoryInfo fills the passed object in place; totalMem is
								// reported in bytes.
								activityManager.getMemoryInfo(memoryInfo);
								result.success(MapPutter.of(new Pair("is64Bit", Boolean.valueOf(android.os.Process.is64Bit())), new Pair("isLowRamDevice", Boolean.valueOf(activityManager.isLowRamDevice())), new Pair("totalMemBytes", Long.valueOf(memoryInfo.totalMem))));
								return;
							}
							break;
						case 1440156507:
							if (method.equals("openBackgroundSettings")) {
								// Linear search for the SettingsTarget whose key equals the
								// argument; a null or non-String argument never matches, so the
								// call answers FALSE without opening anything.
								String targetKey = arguments instanceof String ? (String) arguments : null;
								IndexedIterator entries = new IndexedIterator(SettingsTarget.ENTRIES, 0);
								Object found;
								do {
									if (!entries.hasNext()) {
										found = null;
										break;
									}
									found = entries.next();
								} while (!((SettingsTarget) found).key.equals(targetKey));
								SettingsTarget settingsTarget = (SettingsTarget) found;
								if (settingsTarget == null) {
									result.success(Boolean.FALSE);
									return;
								}
								final String packageName = activity.getPackageName();
								int sdkInt = Build.VERSION.SDK_INT;
								// The app-details screen is the last resort in every candidate
								// list and the only candidate below API 26 or for ordinal 0.
								SettingsIntentSpec detailsSpec = new SettingsIntentSpec("android.settings.APPLICATION_DETAILS_SETTINGS", "package:".concat(packageName), null, 4);
								List listOf = MathUtils.singletonList(detailsSpec);
								if (sdkInt >= 26) {
									// Ordinal 1 tries app notification settings first; ordinal 2
									// tries the background_downloader channel screen, then app
									// notifications, then details.
									int ordinal = settingsTarget.ordinal();
									if (ordinal == 1) {
										listOf = ListBuilders.listOf(new SettingsIntentSpec[]{new SettingsIntentSpec("android.settings.APP_NOTIFICATION_SETTINGS", null, Objects.requireNonNull(Collections.singletonMap("android.provider.extra.APP_PACKAGE", packageName)), 2), detailsSpec});
									} else if (ordinal != 0) {
										if (ordinal != 2) {
											Diagnostics.start();
											return;
										}
										listOf = ListBuilders.listOf(new SettingsIntentSpec[]{new SettingsIntentSpec("android.settings.CHANNEL_NOTIFICATION_SETTINGS", null, MapPutter.of(new Pair("android.provider.extra.APP_PACKAGE", packageName), new Pair("android.provider.extra.CHANNEL_ID", "background_downloader")), 2), new SettingsIntentSpec("android.settings.APP_NOTIFICATION_SETTINGS", null, Objects.requireNonNull(Collections.singletonMap("android.provider.extra.APP_PACKAGE", packageName)), 2), detailsSpec});
									}
								}
								// Try each settings screen in turn until one can be opened
								Iterator iterator = listOf.iterator();
								while (iterator.hasNext()) {
									final SettingsIntentSpec settingsIntentSpec = (SettingsIntentSpec) iterator.next();
									boolean started;
									try {
										// Each spec becomes an Intent with an optional data URI
										// and String extras, started with FLAG_ACTIVITY_NEW_TASK.
										Intent intent = new Intent(settingsIntentSpec.action);
										String data = settingsIntentSpec.data;
										if (data != null) {
											intent.setData(Uri.parse(data));
										}
										for (Object item : settingsIntentSpec.extras.entrySet()) {
											Map.Entry entry = (Map.Entry) item;
											intent.putExtra((String) entry.getKey(), (String) entry.getValue());
										}
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										activity.startActivity(intent);
										started = true;
									} catch (Throwable e) {
										// Any throwable, such as no activity handling the action,
										// moves on to the next candidate; FALSE is sent only after
										// all fail.
										started = false;
									}
									if (started) {
										result.success(Boolean.TRUE);
										return;
									}
								}
								result.success(Boolean.FALSE);
								return;
							}
							break;
					}
				}
				result.notImplemented();
				return;
			case 1:
				if (ObjectUtils.equal(method, "getState")) {
					// The support probe is created lazily from the application context and
					// re-requested on every call while not yet supported; the ActivityCallback
					// receives the outcome.
					AutoPipSupport autoPipSupport = activity.autoPipSupport;
					if (autoPipSupport == null || !autoPipSupport.supported) {
						if (autoPipSupport == null) {
							autoPipSupport = new AutoPipSupport(Objects.requireNonNull(activity.getApplicationContext()));
							activity.autoPipSupport = autoPipSupport;
						}
						autoPipSupport.request(new ActivityCallback(activity, 8, autoPipSupport));
					}
					// Reads the field again instead of reusing the local, so the reply reflects
					// whatever the activity now holds.
					AutoPipSupport currentSupport = activity.autoPipSupport;
					boolean supported = currentSupport != null && currentSupport.supported;
					Pair pair = new Pair("supported", Boolean.valueOf(supported));
					// pending means a request was made without support confirmed yet;
					// requiresDistractionOptimization is reported false unless support is
					// confirmed.
					boolean pending = currentSupport != null && currentSupport.requested && !currentSupport.supported;
					Pair pair2 = new Pair("pending", Boolean.valueOf(pending));
					boolean requiresDistractionOptimization = supported && currentSupport.requiresDistractionOptimization;
					result.success(MapPutter.of(pair, pair2, new Pair("requiresDistractionOptimization", Boolean.valueOf(requiresDistractionOptimization))));
					return;
				}
				result.notImplemented();
				return;
			case 2:
				try {
					// A null method makes the String switch throw NullPointerException, which the
					// generic catch turns into DEVICE_ADJUSTMENT_FAILED.
					switch (method) {
						case "setBrightness":
							activity.setBrightness(PlezyActivity.parseLevel(arguments));
							result.success(null);
							return;
						case "getBrightness":
							result.success(activity.getBrightness());
							return;
						case "getMediaVolume":
							result.success(activity.getMediaVolume());
							return;
						case "setMediaVolume":
							activity.setMediaVolume(PlezyActivity.parseLevel(arguments));
							result.success(null);
							return;
						case "restoreBrightness":
							activity.restoreBrightness();
							result.success(null);
							return;
						default:
							break;
					}
					result.notImplemented();
					return;
				} catch (IllegalArgumentException e) {
					// IllegalArgumentException is caught first so argument errors get their own
					// code; when an exception has no message, its simple class name is sent
					// instead.
					String message = e.getMessage();
					if (message == null) {
						message = e.getClass().getSimpleName();
					}
					result.error("INVALID_ARGUMENT", message, null);
					return;
				} catch (Exception e) {
					String message = e.getMessage();
					if (message == null) {
						message = e.getClass().getSimpleName();
					}
					result.error("DEVICE_ADJUSTMENT_FAILED", message, null);
					return;
				}
			case 3:
				if (ObjectUtils.equal(method, "setNativeTextInputFocused")) {
					boolean wasFocused = activity.nativeTextInputFocused;
					Boolean focused = arguments instanceof Boolean ? (Boolean) arguments : null;
					// Anything but a Boolean counts as unfocused.
					boolean booleanValue = focused != null ? focused.booleanValue() : false;
					activity.nativeTextInputFocused = booleanValue;
					// The settle countdown is armed only on the unfocused-to-focused edge, so
					// repeated true calls don't restart it.
					if (booleanValue && !wasFocused) {
						activity.textInputSettleFrames = 2;
					}
					result.success(null);
					return;
				}
				result.notImplemented();
				return;
			case 4:
				if (ObjectUtils.equal(method, "requestExit")) {
					// Replies before scheduling; the exit work is posted to the decor view so it
					// runs on a later pass of the UI loop, after this call returns.
					result.success(Boolean.TRUE);
					activity.getWindow().getDecorView().post(new DecorViewPost(activity, 1));
					return;
				}
				result.notImplemented();
				return;
			case 5:
				if (!ObjectUtils.equal(method, "getRenderer")) {
					if (ObjectUtils.equal(method, "setSplashTheme")) {
						// The mode is saved before any visual change; a null mode stored with
						// putString removes the key, as SharedPreferences.Editor defines.
						String mode = (String) call.argument("mode");
						activity.getSharedPreferences("plezy_prefs", 0).edit().putString("splash_theme", mode).apply();
						Integer backgroundColor = null;
						if (mode != null) {
							switch (mode.hashCode()) {
								case 3075958:
									if (mode.equals("dark")) {
										backgroundColor = Integer.valueOf(Color.parseColor("#0E0F12"));
									}
									break;
								case 3413820:
									if (mode.equals("oled")) {
										// -16777216 is 0xFF000000, opaque black.
										backgroundColor = -16777216;
									}
									break;
								case 102970646:
									if (mode.equals("light")) {
										backgroundColor = Integer.valueOf(Color.parseColor("#F7F7F8"));
									}
									break;
							}
						}
						// Null or unrecognised modes leave the current window background
						// unchanged.
						if (backgroundColor != null) {
							int intValue = backgroundColor.intValue();
							activity.getWindow().getDecorView().setBackgroundColor(intValue);
						}
						if (Build.VERSION.SDK_INT >= 31) {
							// On API 31+ the system splash theme is set too; system, null and
							// unrecognised modes all keep themeRes at 0.
							int themeRes = 0;
							if (mode != null) {
								switch (mode.hashCode()) {
									case -887328209:
										mode.equals("system");
										break;
									case 3075958:
										if (mode.equals("dark")) {
											themeRes = R.style.SplashTheme_Dark;
											break;
										}
										break;
									case 3413820:
										if (mode.equals("oled")) {
											themeRes = R.style.SplashTheme_Oled;
											break;
										}
										break;
									case 102970646:
										if (mode.equals("light")) {
											themeRes = R.style.SplashTheme_Light;
											break;
										}
										break;
								}
							}
							activity.getSplashScreen().setSplashScreenTheme(themeRes);
						}
						result.success(Boolean.TRUE);
						return;
					}
					result.notImplemented();
					return;
				}
				// Reached only for getRenderer.
				result.success(PlezyActivity.renderer.label);
				return;
			default:
				if (method != null) {
					switch (method.hashCode()) {
						case 1973571229:
							if (method.equals("setAutoPipReady")) {
								// Without PiP support, readiness is forced off, yet the call still
								// reports TRUE.
								if (!activity.isPipSupported()) {
									activity.autoPipReady = false;
									result.success(Boolean.TRUE);
									return;
								} else {
									Boolean ready = (Boolean) call.argument("ready");
									activity.autoPipReady = ready != null ? ready.booleanValue() : false;
									Integer width = (Integer) call.argument("width");
									// Missing width or height defaults to a 16:9 aspect; both are
									// stored on the activity for later PiP parameter building.
									int aspectWidth = width != null ? width.intValue() : 16;
									Integer height = (Integer) call.argument("height");
									int aspectHeight = height != null ? height.intValue() : 9;
									activity.pipAspectWidth = aspectWidth;
									activity.pipAspectHeight = aspectHeight;
									// On API 31+ the parameters are applied at once so the new
									// readiness and aspect take effect; a failure is only logged
									// and the reply stays TRUE.
									if (Build.VERSION.SDK_INT >= 31) {
										try {
											activity.setPictureInPictureParams(PlezyActivity.buildPipParams(activity.pipAspectWidth, activity.pipAspectHeight, activity.autoPipReady));
										} catch (Exception e) {
											Log.w("PlezyActivity", "Failed to set auto-PiP params", e);
										}
									}
									result.success(Boolean.TRUE);
									return;
								}
							}
							break;
						case 96667352:
							if (method.equals("enter")) {
								// Checks run in order and the first failure decides errorCode:
								// android_version, then not_supported, then permission_disabled.
								if (Build.VERSION.SDK_INT < 26) {
									result.success(MapPutter.of(new Pair("success", Boolean.FALSE), new Pair("errorCode", "android_version")));
									return;
								} else if (!activity.isPipSupported()) {
									result.success(MapPutter.of(new Pair("success", Boolean.FALSE), new Pair("errorCode", "not_supported")));
									return;
								} else if (!activity.isPipPermissionEnabled()) {
									result.success(MapPutter.of(new Pair("success", Boolean.FALSE), new Pair("errorCode", "permission_disabled")));
									return;
								} else {
									try {
										Integer width = (Integer) call.argument("width");
										int aspectWidth = width != null ? width.intValue() : 16;
										Integer height = (Integer) call.argument("height");
										// null is passed as the third buildPipParams argument
										// here, whereas setAutoPipReady passes the stored
										// readiness.
										if (activity.enterPictureInPictureMode(PlezyActivity.buildPipParams(aspectWidth, height != null ? height.intValue() : 9, null))) {
											result.success(Collections.singletonMap("success", Boolean.TRUE));
											return;
										} else {
											result.success(MapPutter.of(new Pair("success", Boolean.FALSE), new Pair("errorCode", "failed")));
											return;
										}
									} catch (IllegalStateException e) {
										// An IllegalStateException maps to not_supported; any
										// other exception is logged and returned as unknown with
										// its message.
										result.success(MapPutter.of(new Pair("success", Boolean.FALSE), new Pair("errorCode", "not_supported")));
										return;
									} catch (Exception e) {
										Log.w("PlezyActivity", "Failed to enter PiP", e);
										result.success(MapPutter.of(new Pair("success", Boolean.FALSE), new Pair("errorCode", "unknown"), new Pair("errorMessage", e.getMessage())));
										return;
									}
								}
							}
							break;
						case 1158616740:
							if (method.equals("isSupported")) {
								boolean supported = false;
								// Both API 26+ and activity.isPipSupported must hold.
								if (Build.VERSION.SDK_INT >= 26 && activity.isPipSupported()) {
									supported = true;
								}
								result.success(Boolean.valueOf(supported));
								return;
							}
							break;
					}
				}
				// Also reached when method is null or matches no case.
				result.notImplemented();
				return;
		}
	}
}
