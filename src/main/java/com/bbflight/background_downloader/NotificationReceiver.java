/*
 * Turns a notification button's broadcast into an action on one download task. onReceive checks
 * that the intent carries the extras bundle and an action. handleAction then reads the task from
 * the stored task map under the shared prefs read lock and runs one branch. Cancel marks the id
 * cancelled, cancels its work and reports the canceled status. Pause only adds the id to the
 * paused set for the running worker. Resume takes the kept resume data and passes it to
 * attemptResume, which enqueues the task again.
 */
package com.bbflight.background_downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;


import unnamed.BackgroundDownloader;
import unnamed.CursorUtils;
import unnamed.DocumentProps;
import unnamed.DownloadController;
import unnamed.DownloadTask;
import unnamed.ObjectUtils;
import unnamed.ResumeData;
import unnamed.TaskStatus;
import unnamed.WorkTaskParams;

/**
 * Receives the actions of a task's notification buttons: cancel, pause and resume.
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String actionCancelActive = "com.bbflight.background_downloader.cancelActive";
    public static final String actionCancelInactive = "com.bbflight.background_downloader.cancelInactive";
    public static final String actionPause = "com.bbflight.background_downloader.pause";
    public static final String actionResume = "com.bbflight.background_downloader.resume";
    public static final String keyBundle = "com.bbflight.background_downloader.bundle";
    public static final String keyTaskId = "taskId";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getBundleExtra(keyBundle);
        String action = intent.getAction();
        // Both the task id and the branch come from these two values, so a broadcast missing
        // either is dropped with no effect.
        if (extras == null || action == null) {
            return;
        }
        handleAction(context, intent, extras, action);
    }

    /** Runs the action for the task named in the extras. */
    public void handleAction(Context context, Intent intent, Bundle extras, String action) {
        String taskId = extras.getString(keyTaskId);
        if (taskId == null) {
            return;
        }
        // The map is read under the shared read lock, so it is never read while loadMap or another
        // holder of the write lock is changing the preferences. task stays null when the id is not
        // in the map.
        SharedPreferences prefs = CursorUtils.getSharedPreferences(context);
        DownloadTask task;
        ObjectUtils.prefsLock.readLock().lock();
        try {
            task = DocumentProps.getTaskMap(prefs).get(taskId);
        } finally {
            ObjectUtils.prefsLock.readLock().unlock();
        }
        switch (action) {
            case actionCancelActive:
            case actionCancelInactive:
                // The id goes into cancelled before the work is cancelled.
                // DownloadController.doWork checks this set once its transfer ends and then
                // returns without a status of its own, so the canceled status sent here is the
                // only final one.
                BackgroundDownloader.cancelled.add(taskId);
                WorkTaskParams.getInstance(context).cancelAllByTag("taskId=" + taskId);
                // A task that is no longer in the map still has its work cancelled, but Dart gets
                // no status update for it.
                if (task != null) {
                    DownloadController.processStatusUpdate(task, TaskStatus.canceled, prefs, null, null, null, null, null, null, context);
                }
                return;
            case actionPause:
                // the running worker sees the id, stops its transfer and reports the paused status
                BackgroundDownloader.pausedTaskIds.add(taskId);
                return;
            case actionResume:
                // remove hands the kept data out once, so a second resume tap for the same id
                // finds nothing kept and falls back to a fresh start.
                ResumeData resumeData = BackgroundDownloader.localResumeData.remove(taskId);
                if (resumeData == null && task != null) {
                    // nothing was kept of it (a parallel download): it starts over
                    resumeData = new ResumeData(task, null, 0L, null);
                }
                // With neither kept data nor a stored task there is nothing to enqueue, and the
                // tap is ignored.
                if (resumeData != null) {
                    attemptResume(context, taskId, resumeData, null);
                }
                return;
            default:
                Log.i("BackgroundDownloader", "Unknown notification action " + action);
        }
    }

    /** Enqueues the paused task again; false when it could not be. */
    public boolean attemptResume(Context context, String taskId, ResumeData resumeData, String notificationConfigJson) {
        // The id leaves the paused set before its new work is enqueued; enqueueTask clears it
        // again, together with any cancelled mark.
        BackgroundDownloader.pausedTaskIds.remove(taskId);
        boolean ok = BackgroundDownloader.enqueueTask(context, resumeData.task, notificationConfigJson, resumeData, null);
        if (!ok) {
            Log.w("BackgroundDownloader", "Could not resume taskId " + taskId);
        }
        return ok;
    }
}
