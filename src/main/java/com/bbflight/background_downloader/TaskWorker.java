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

    /**
     * WorkManager builds workers through this (Context, WorkerParameters) constructor. All
     * behaviour comes from DownloadController.
     */
    public TaskWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
