/*
 * Bus message carrying an event name and an optional data map, with equality, hashing and printing
 * over both fields.
 */
package unnamed;

import java.util.Map;

public final class NamedEvent extends BusMessage {
    public final String name;
    public final Map data;

    public NamedEvent(String name, Map data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedEvent)) {
            return false;
        }
        NamedEvent namedEvent = (NamedEvent) obj;
        return this.name.equals(namedEvent.name) && Equality.areEqual(this.data, namedEvent.data);
    }

    @Override
    public final int hashCode() {
        // name must be non-null because equals and hashCode call its methods; data may be null and
        // hashes as 0, so a null map gives name.hashCode() * 31.
        int result = this.name.hashCode() * 31;
        Map data = this.data;
        return result + (data == null ? 0 : data.hashCode());
    }

    @Override
    public final String toString() {
        return "Event(name=" + this.name + ", data=" + this.data + ")";
    }
}
