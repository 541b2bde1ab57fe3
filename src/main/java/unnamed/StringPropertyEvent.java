package unnamed;

/** A change of a property observed in mpv's string format. */
public final class StringPropertyEvent extends PropertyChange {
    public final String value;

    public StringPropertyEvent(String name, String value, Long format) {
        super(name, format);
        this.value = value;
    }

    @Override
    public String formatName() {
        // Names the mpv format this change was observed in.
        return "string";
    }
}
