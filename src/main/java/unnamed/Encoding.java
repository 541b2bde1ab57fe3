/*
 * Immutable value type around a single name string; equality, hash code and text form all depend
 * on that name alone.
 */
package unnamed;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode dereference name without checks.
        if (name == null) {
            io.sentry.ThrowHelper.nullPointer("name is null");
            throw null;
        }
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof Encoding) && this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return StatsUtil.appendToString(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
