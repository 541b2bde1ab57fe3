/*
 * Wraps a map that subclasses build on demand: getMap creates it once through createMap and caches
 * it, and equals, hashCode and toString all delegate to that map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapWrapper {
    public transient Set keySet;
    public transient Collection values;
    public transient Map backingMap;

    public AbstractMapWrapper() {}

    public abstract Set createKeySet();

    public abstract Map createMap();

    /**
     * Returns backingMap, calling createMap only while the field is null. If createMap returns
     * null, that null is stored, so the next call tries to create the map again.
     */
    public Map getMap() {
        Map delegate = backingMap;

        if (delegate == null) {
            delegate =
                createMap();

            backingMap = delegate;
        }

        return delegate;
    }

    @Override
    public boolean equals(
        Object object
    ) {
        if (
            object ==
                this
        ) {
            return true;
        }

        // Any two wrappers with equal maps are equal, even if they are different subclasses. This
        // matches the final hashCode, which hashes the same map.
        if (
            object
                instanceof
                AbstractMapWrapper
        ) {
            AbstractMapWrapper other =
                (AbstractMapWrapper) object;

            return getMap()
                .equals(
                    other.getMap()
                );
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return getMap()
            .hashCode();
    }

    @Override
    public final String toString() {
        return getMap()
            .toString();
    }

    public AbstractMapWrapper(int ignored) {}
}
