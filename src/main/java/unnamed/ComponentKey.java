/*
 * Immutable hash key combining a message-info factory with a name. The hash is computed once at
 * construction from the key, a shared marker and the name, and equality compares key and name.
 */
package unnamed;

import java.util.Arrays;

public final class ComponentKey {
    public final MessageInfoFactory key;
    public final String name;
    public final int hash;

    public ComponentKey(MessageInfoFactory key, String name) {
        this.key = key;
        this.name = name;
        // Cached because both inputs are final; any change to what equals compares must change
        // this array too, or equal keys could hash differently.
        this.hash = Arrays.hashCode(new Object[]{key, Marker.VALUE, name});
    }

    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other == this) return true;
        if (!(other instanceof ComponentKey)) return false;
        ComponentKey that = (ComponentKey) other;
        if (!ErrorReporter.areEqual(this.key, that.key)) return false;
        if (!ErrorReporter.areEqual(Marker.VALUE, Marker.VALUE)) return false;
        return ErrorReporter.areEqual(this.name, that.name);
    }

    public final int hashCode() {
        return this.hash;
    }
}
