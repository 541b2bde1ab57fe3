/*
 * Runs one of several posted jobs, chosen by kind. owner and arg are cast to a different type in
 * each case, so they must match the kind. previousExit reads the newest exit record of this
 * package into a name-to-value map, and replyPreviousExit answers the method channel with it.
 * networkType maps the active connection to a number. Kind 13 publishes that number at once and
 * again on each connectivity broadcast. An unknown kind throws.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.beldevex.plezy.PlezyActivity;

import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A posted task whose body is chosen by kind: 7 hands arg to the Function1 owner, 10 runs the
 * onDisposed callback arg after a failed mpv close, 11 ends an mpv init that timed out, 13 loads
 * the network type for a StateBroadcaster and follows its changes, 17 reads the previous exit of
 * this app for getPreviousExit.
 */
public final class DiagnosticsTask implements Runnable {
	/**
	 * Receiver of the job: a Function1, MpvContext, StateBroadcaster or Context, depending on
	 * kind.
	 */
	public final Object owner;
	public final int kind;
	public final Object arg;

	public DiagnosticsTask(Object owner, int kind, Object arg) {
		this.owner = owner;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 7:
				((Function1) this.owner).invoke(this.arg);
				return;
			case 10:
				// A null callback is skipped.
				if (this.arg != null) {
					((Function0) this.arg).invoke();
				}
				return;
			case 11:
				((MpvContext) this.owner).finishInit((Integer) this.arg, "MPV initialization timed out", false);
				return;
			case 13: {
				StateBroadcaster broadcaster = (StateBroadcaster) this.owner;
				Context context = (Context) this.arg;
				// Sets the current type now, so the state is correct before the first broadcast
				// arrives.
				broadcaster.setState(networkType(context));
				BroadcastReceiver receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context receiverContext, Intent intent) {
						// Each connectivity broadcast recomputes the type from the receiver's
						// context.
						broadcaster.setState(networkType(receiverContext));
					}
				};
				context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
				return;
			}
			case 17:
				PlezyActivity.replyPreviousExit((MethodChannel.Result) this.arg, previousExit((Context) this.owner));
				return;
			default:
				// Any kind other than 7, 10, 11, 13 and 17 ends here.
				throw new IllegalStateException("Unknown task kind " + this.kind);
		}
	}

	/**
	 * The last recorded exit of this app's process (API 30+): reason, status, importance, time,
	 * description and the runtime UI state it had (see ExecutorHolder.apply); null when none.
	 */
	public static Map<String, Object> previousExit(Context context) {
		// ApplicationExitInfo and getHistoricalProcessExitReasons exist only from API 30.
		if (Build.VERSION.SDK_INT < 30) {
			return null;
		}
		try {
			ActivityManager manager = (ActivityManager) context.getSystemService("activity");
			// pid 0 matches any process of the package and a limit of 1 keeps just the newest
			// record.
			List<ApplicationExitInfo> exits = manager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 1);
			if (exits == null || exits.isEmpty()) {
				return null;
			}
			ApplicationExitInfo exit = exits.get(0);
			Map<String, Object> info = new LinkedHashMap<>();
			// The reason appears both as a name and as its raw code, so a code that reasonName
			// doesn't know still shows its value.
			info.put("reason", reasonName(exit.getReason()));
			info.put("reasonCode", exit.getReason());
			info.put("status", exit.getStatus());
			info.put("importance", exit.getImportance());
			info.put("timestamp", exit.getTimestamp());
			info.put("description", exit.getDescription());
			byte[] summary = exit.getProcessStateSummary();
			// Decodes the stored state summary bytes as UTF-8 text, or null when none was
			// recorded.
			info.put("uiState", summary != null ? new String(summary, StandardCharsets.UTF_8) : null);
			return info;
		} catch (Throwable e) {
			Log.w("PlezyActivity", "Previous exit could not be read");
			return null;
		}
	}

	/**
	 * Maps ApplicationExitInfo reason codes to snake_case names; a code not listed gives
	 * "unknown".
	 */
	static String reasonName(int reason) {
		switch (reason) {
			case ApplicationExitInfo.REASON_EXIT_SELF:
				return "exit_self";
			case ApplicationExitInfo.REASON_SIGNALED:
				return "signaled";
			case ApplicationExitInfo.REASON_LOW_MEMORY:
				return "low_memory";
			case ApplicationExitInfo.REASON_CRASH:
				return "crash";
			case ApplicationExitInfo.REASON_CRASH_NATIVE:
				return "crash_native";
			case ApplicationExitInfo.REASON_ANR:
				return "anr";
			case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
				return "initialization_failure";
			case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
				return "permission_change";
			case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
				return "excessive_resource_usage";
			case ApplicationExitInfo.REASON_USER_REQUESTED:
				return "user_requested";
			case ApplicationExitInfo.REASON_USER_STOPPED:
				return "user_stopped";
			case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
				return "dependency_died";
			case ApplicationExitInfo.REASON_OTHER:
				return "other";
			default:
				return "unknown";
		}
	}

	/**
	 * Network type in media3's C.NETWORK_TYPE_* numbers: 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6
	 * other cellular, 7 ethernet, 8 other, 9 5G; 0 when it can't be read.
	 */
	static int networkType(Context context) {
		NetworkInfo info;
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
			// No ConnectivityManager gives 0, the same as a SecurityException on read.
			if (manager == null) {
				return 0;
			}
			info = manager.getActiveNetworkInfo();
		} catch (SecurityException e) {
			return 0;
		}
		// No active network, or one not connected, counts as offline (1).
		if (info == null || !info.isConnected()) {
			return 1;
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return 2;
			// WiMAX is counted as 4G (5).
			case ConnectivityManager.TYPE_WIMAX:
				return 5;
			case ConnectivityManager.TYPE_ETHERNET:
				return 7;
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_MOBILE_DUN:
			case ConnectivityManager.TYPE_MOBILE_HIPRI:
				// For mobile types the subtype chooses the generation; for example,
				// NETWORK_TYPE_HSPA returns 4 (3G).
				switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					case TelephonyManager.NETWORK_TYPE_GSM:
						return 3;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
						return 4;
					case TelephonyManager.NETWORK_TYPE_LTE:
						return 5;
					case TelephonyManager.NETWORK_TYPE_NR:
						return 9;
					case TelephonyManager.NETWORK_TYPE_IWLAN:
						// IWLAN is carried over Wi-Fi, so it reports 2.
						return 2;
					default:
						// A mobile subtype not listed reports other cellular (6).
						return 6;
				}
			default:
				// Any type not listed above, for example Bluetooth, reports 8.
				return 8;
		}
	}
}
