/*
 * Keeps the activity window's keep-screen-on flag in line with Dart's wakelock requests, and reads
 * that same flag back as the wakelock state. Attaching to an engine registers this object as the
 * handler for WakelockPlusApiSetup's channels, and detaching registers null. The activity
 * callbacks set and clear the activity field that toggle and isEnabled both read. Either call made
 * while no activity is attached throws IllegalStateException.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/** Holds or releases the screen-on flag of the activity's window for Dart's wakelock calls. */
public final class WakelockPlusPlugin implements FlutterPlugin, ActivityAware, WakelockPlusApi {
    /**
     * Null whenever no activity is attached, including the gap between a configuration-change
     * detach and the reattach that follows it.
     */
    public Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        WakelockPlusApiSetup.setUp(WakelockPlusApiSetup.INSTANCE, binding.getBinaryMessenger(), this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        WakelockPlusApiSetup.setUp(WakelockPlusApiSetup.INSTANCE, binding.getBinaryMessenger(), null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void toggle(ToggleMessage message) {
        // The field is read once, so the null check and the window calls below act on the same
        // activity.
        Activity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("wakelock requires a foreground activity");
        }
        boolean enabled = isEnabled().enabled;
        // Only Boolean.TRUE enables the lock, so a null or false enable releases it. The flag is
        // added only when it is absent and cleared only when it is present.
        if (Boolean.TRUE.equals(message.enable)) {
            if (!enabled) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public IsEnabledMessage isEnabled() {
        Activity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("wakelock requires a foreground activity");
        }
        // Enabled means the FLAG_KEEP_SCREEN_ON bit is set in the window's flags; the other flag
        // bits are masked off and do not matter.
        return new IsEnabledMessage((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
