/*
 * Value pair of an integer id and a format string, with equality, hashing and text over both.
 * format is dereferenced directly in equals and hashCode, so it must be non-null.
 */
package unnamed;

public final class ObservedProperty {
    public final String format;
    public final int id;

    public ObservedProperty(int id, String format) {
        this.id = id;
        this.format = format;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObservedProperty)) {
            return false;
        }
        ObservedProperty that = (ObservedProperty) other;
        return this.id == that.id && this.format.equals(that.format);
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.id);
        // Example: id 3 with format "x" gives 3 * 31 + 120 = 213.
        return (result * 31) + this.format.hashCode();
    }

    public final String toString() {
        return "ObservedProperty(id=" + this.id + ", format=" + this.format + ')';
    }
}
