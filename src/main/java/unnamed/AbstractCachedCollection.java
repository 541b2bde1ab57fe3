/*
 * Abstract Collection built on AbstractStore that holds a transient CachedView reference.
 */
package unnamed;

import java.util.Collection;

public abstract class AbstractCachedCollection extends AbstractStore implements Collection {
   public transient CachedView view;
}
