/*
 * Abstract type that combines ServiceCallback with Android's ServiceConnection and declares no
 * members of its own.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements ServiceCallback, ServiceConnection {
}
