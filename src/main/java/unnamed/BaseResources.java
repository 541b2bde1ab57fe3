/*
 * Abstract Resources base whose no-argument constructor passes null to the single-argument
 * superclass constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class BaseResources extends Resources {
    protected BaseResources() {
        super(null);
    }
}
