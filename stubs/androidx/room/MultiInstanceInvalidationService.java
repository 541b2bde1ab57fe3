// Stand-in for androidx.room MultiInstanceInvalidationService (not in this repository): tells the database's other processes which tables changed.
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiInstanceInvalidationService extends Service {
    /** Database name of each registered client id. */
    public final Map<Integer, String> clientNames = new LinkedHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder here; Room's service returns one for clients to register and send
        // invalidations.
        return null;
    }
}
