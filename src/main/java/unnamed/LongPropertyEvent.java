package unnamed;

/** A change of a property observed in mpv's int64 format. */
public final class LongPropertyEvent extends PropertyChange {
    public final long value;

    public LongPropertyEvent(String name, long value, Long format) {
        super(name, format);
        this.value = value;
    }

    @Override
    public String formatName() {
        // Must name mpv's format of the value, int64 for this class.
        return "int64";
    }
}
