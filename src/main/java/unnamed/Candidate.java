/*
 * Records one choice of a format within a track group, caching table.formats[slot], so slot must
 * be a valid index; subclasses define cost and conflictsWith.
 */
package unnamed;

public abstract class Candidate {
    public final int index;
    public final TrackGroup table;
    public final int slot;
    public final TrackFormat slotRef;

    public Candidate(int index, TrackGroup table, int slot) {
        this.index = index;
        this.table = table;
        this.slot = slot;

        this.slotRef = table.formats[slot];
    }

    public abstract int cost();

    public abstract boolean conflictsWith(Candidate other);
}
