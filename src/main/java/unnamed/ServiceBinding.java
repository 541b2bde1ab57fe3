/*
 * Immutable pair of a service component name and the binder it supplied, both stored as given with
 * no checks.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {

    public final ComponentName componentName;

    public final IBinder binder;

    public ServiceBinding(ComponentName componentName, IBinder binder) {
        this.componentName = componentName;
        this.binder = binder;
    }
}
