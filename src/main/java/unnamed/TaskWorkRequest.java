/*
 * Bundles everything needed to enqueue one task: its context, the task, the notification
 * configuration as JSON text, any resume data and the plugin instance, all fixed at construction.
 */
package unnamed;

import android.content.Context;

/**
 * A task waiting to be enqueued, with what enqueueing it needs.
 */
public final class TaskWorkRequest {
    public final Context context;
    public final DownloadTask task;
    public final String notificationConfigJsonString;
    /**
     * Untyped here; its meaning is set by whoever fills and reads it.
     */
    public final Object resumeData;
    public final BackgroundDownloader plugin;

    public TaskWorkRequest(Context context, DownloadTask task, String notificationConfigJsonString, Object resumeData, BackgroundDownloader plugin) {
        this.context = context;
        this.task = task;
        this.notificationConfigJsonString = notificationConfigJsonString;
        this.resumeData = resumeData;
        this.plugin = plugin;
    }
}
