/*
 * Asks ActivityManager for at most one historical exit record under the given name. pid 0 matches
 * any process.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitHistory {
    public static List getProcessExitReasons(ActivityManager manager, String processName) {
        return manager.getHistoricalProcessExitReasons(processName, 0, 1);
    }
}
