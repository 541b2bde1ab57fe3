package unnamed;

/** A change of a property observed in mpv's flag format. */
public final class BooleanPropertyEvent extends PropertyChange {
    public final boolean value;

    public BooleanPropertyEvent(String name, boolean value, Long format) {
        super(name, format);
        this.value = value;
    }

    @Override
    public String formatName() {
        // The mpv format name that matches a boolean value.
        return "flag";
    }
}
