package unnamed;

/** The entry that ends a sequence. */
public final class TerminalEntry extends SequenceEntry {
    public TerminalEntry(int index) {
        // index is this entry's position in its sequence.
        super(index);
    }
}
