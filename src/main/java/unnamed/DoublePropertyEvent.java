package unnamed;

/** A change of a property observed in mpv's double format. */
public final class DoublePropertyEvent extends PropertyChange {
    public final double value;

    public DoublePropertyEvent(String name, double value, Long format) {
        super(name, format);
        this.value = value;
    }

    @Override
    public String formatName() {
        return "double";
    }
}
