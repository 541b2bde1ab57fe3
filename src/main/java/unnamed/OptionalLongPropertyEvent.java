package unnamed;

/** A change of a property whose value mpv could not give (format none); value is null then. */
public final class OptionalLongPropertyEvent extends PropertyChange {
    public final Long value;

    public OptionalLongPropertyEvent(String name, Long value) {
        // The base class gets null; the value lives only in this subclass's field.
        super(name, null);
        this.value = value;
    }

    @Override
    public String formatName() {
        // An absent value reports format "none"; any present value reports "int64".
        return value == null ? "none" : "int64";
    }
}
