/*
 * Immutable FileLookupResult carrying one MaterializedMedia. Equality and hash code delegate
 * entirely to that object, so two instances wrapping equal media compare and hash alike.
 */
package unnamed;

public final class ExistingState extends FileLookupResult {
    public final MaterializedMedia materialized;

    public ExistingState(MaterializedMedia materialized) {
        this.materialized = materialized;
    }

    @Override
    public final MaterializedMedia getMaterialized() {
        return materialized;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise only another ExistingState with an equal
        // materialized value matches.
        if (this != obj) {
            if (!(obj instanceof ExistingState)) {
                return false;
            }
            
            ExistingState other = (ExistingState) obj;
            if (!this.materialized.equals(other.materialized)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.materialized.hashCode();
    }

    @Override
    public final String toString() {
        return "Existing(materialized=" + this.materialized + ')';
    }
}
