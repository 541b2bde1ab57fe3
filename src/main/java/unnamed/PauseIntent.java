/*
 * An immutable value holding a generation number and two earlier flags, blocked and
 * desired-paused. equals compares all three fields, and hashCode and toString are built from the
 * same fields.
 */
package unnamed;

public final class PauseIntent {
    public final long generation;

    public final boolean previousBlocked;
    public final boolean previousDesiredPaused;

    public PauseIntent(long generation, boolean previousBlocked, boolean previousDesiredPaused) {
        this.generation = generation;

        this.previousBlocked = previousBlocked;
        this.previousDesiredPaused = previousDesiredPaused;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PauseIntent)) {
            return false;
        }
        PauseIntent pauseIntent = (PauseIntent) other;
        // All three fields must match, with generation compared first.
        if (this.generation != pauseIntent.generation) {
            return false;
        }

        if (this.previousBlocked != pauseIntent.previousBlocked) {
            return false;
        }
        return this.previousDesiredPaused == pauseIntent.previousDesiredPaused;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Chains the three fields with the multiplier 31. For generation 0 with both flags false:
        // Long.hashCode(0) is 0, Boolean.hashCode(false) is 1237, (1237 + 0) * 31 = 38347, and
        // 38347 + 1237 = 39584.
        int generHash = Long.hashCode(this.generation) * 31;
        int blockedHash = (Boolean.hashCode(this.previousBlocked) + generHash) * 31;
        return Boolean.hashCode(this.previousDesiredPaused) + blockedHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PublicPauseIntent(generation=" + this.generation + ", previousBlocked=" + this.previousBlocked + ", previousDesiredPaused=" + this.previousDesiredPaused + ")";
    }
}
