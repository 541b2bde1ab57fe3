package com.bbflight.background_downloader;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.DownloadController;

/**
 * The worker that WorkManager runs for each enqueued download task.
 */
public class TaskWorker extends DownloadController {
    /** Input keys: the task's JSON and its notification configuration. */
    public static final String keyTask = "Task";
    public static final String keyNotificationConfig = "notificationConfig";
    /** Input keys of a resumed download: its partial file, the byte to go on from and the ETag. */
    public static final String keyTempFilename = "tempFilename";
    public static final String keyStartByte = "startByte";
    public static final String keyETag = "eTag";

    public TaskWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
