/*
 * Switches one app component on or off through the package manager; a failure is only logged under
 * the WorkManager helper tag, never thrown to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Turns an app component on or off.
 */
public final class ComponentEnabler {
    private ComponentEnabler() {
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        try {
            // DONT_KILL_APP applies the new state without stopping the running app process.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Log.e("WM-PackageManagerHelper", component.getName() + " could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
