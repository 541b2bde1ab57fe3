// Stand-in for androidx.work RescheduleReceiver (not in this repository): reschedules work after a reboot or time change.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class RescheduleReceiver extends BroadcastReceiver {
    /**
     * Does nothing here; WorkManager's receiver reschedules the stored work.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
