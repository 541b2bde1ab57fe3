/*
 * Value pair of a MaterializedMedia and a newlyPublished flag, with equality, hashing and text
 * over both. materialized is dereferenced directly, so it must be non-null.
 */
package unnamed;

public final class Publication {
    public final MaterializedMedia materialized;
    public final boolean newlyPublished;

    public Publication(MaterializedMedia materialized, boolean newlyPublished) {
        this.materialized = materialized;
        this.newlyPublished = newlyPublished;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Publication)) {
            return false;
        }
        Publication that = (Publication) other;
        // A publication of the same media with a different flag is unequal, so the flag is part of
        // its identity.
        return this.materialized.equals(that.materialized) && this.newlyPublished == that.newlyPublished;
    }

    public final int hashCode() {
        int result = this.materialized.hashCode();
        // Example: the media hash times 31, plus 1231 when newlyPublished is true or 1237 when it
        // is false.
        return (result * 31) + Boolean.hashCode(this.newlyPublished);
    }

    public final String toString() {
        return "Publication(materialized=" + this.materialized + ", newlyPublished=" + this.newlyPublished + ')';
    }
}
