package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * Cancels tasks by id without an attached plugin (from a notification action, for example): their
 * work is cancelled and each known task gets the canceled status.
 */
public final class CancelHelper {
    /** Cancels the tasks; returns true without suspending. */
    public Object cancelTasksWithIds(Context context, List<String> taskIds, Continuation continuation) {
        SharedPreferences prefs = CursorUtils.getSharedPreferences(context);
        Map<String, DownloadTask> tasks;
        // The map is read under the shared lock, so a concurrent write of the prefs is not seen
        // half done.
        BackgroundDownloader.prefsLock.readLock().lock();
        try {
            tasks = DocumentProps.getTaskMap(prefs);
        } finally {
            BackgroundDownloader.prefsLock.readLock().unlock();
        }
        WorkTaskParams wm = WorkTaskParams.getInstance(context);
        for (String id : taskIds) {
            // The id is marked cancelled first, then its tagged work is cancelled.
            BackgroundDownloader.cancelled.add(id);
            wm.cancelAllByTag("taskId=" + id);
            DownloadTask task = tasks.get(id);
            // Ids missing from the stored map are still cancelled but get no status update.
            if (task != null) {
                DownloadController.processStatusUpdate(task, TaskStatus.canceled, prefs, null, null, null, null, null, null, context);
            }
        }
        // Always true; nothing here suspends.
        return Boolean.TRUE;
    }
}
