package com.beldevex.plezy.watchnext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.TaskRunner;

/**
 * The system's shelf broadcasts (TV programs initialised, a Watch Next program removed by the
 * user) and the app's own update: syncs the shelf store off the main thread (TaskRunner kind 7),
 * after an update migrating legacy grants first.
 */
public final class SystemShelfUpdateReceiver extends BroadcastReceiver {
    /** The flags of the last broadcast received. */
    public static int flags;

    public final Executor executor;
    public final boolean ownsExecutor;

    public SystemShelfUpdateReceiver() {
        // With a single thread, work handed to this receiver runs one item at a time, in arrival
        // order.
        this.executor = Executors.newSingleThreadExecutor();
        this.ownsExecutor = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This static field is overwritten by every broadcast, from any receiver instance.
        flags = intent.getFlags();
        // goAsync keeps the broadcast alive after onReceive returns. The runner receives
        // pendingResult and must finish it.
        PendingResult pendingResult = goAsync();
        executor.execute(new TaskRunner(context, intent.getAction(), this, pendingResult, 7));
    }

    /** The hook of an app update, run before the shelf store is migrated or synced. */
    public static void onPackageReplaced(Context context) {
        Log.i("SystemShelfUpdate", "App updated: checking the Watch Next shelf of " + context.getPackageName());
    }
}
