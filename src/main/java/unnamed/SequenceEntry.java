package unnamed;

/** An entry of an ordered sequence, known by its index. */
public class SequenceEntry {
    /**
     * Fixed at construction, so an entry cannot move within its sequence.
     */
    public final int index;

    public SequenceEntry(int index) {
        this.index = index;
    }
}
