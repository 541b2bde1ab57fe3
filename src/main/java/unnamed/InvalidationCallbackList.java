/*
 * A RemoteCallbackList that, when a registered client's process dies, removes that client's entry
 * from the Room invalidation service's clientNames, using the Integer cookie the client was
 * registered with.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override // android.os.RemoteCallbackList
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        ((InvalidationCallback) iInterface).getClass();
        // Both the callback and the cookie must be non-null; a cookie that is not an Integer fails
        // the cast below.
        obj.getClass();
        this.service.clientNames.remove((Integer) obj);
    }
}
