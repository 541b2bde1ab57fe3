/*
 * Pairs a field name with a map of its properties. of() uses an empty map, and toString lists only
 * the property values, not their keys.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** A field's name and its properties, keyed by annotation type. */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
