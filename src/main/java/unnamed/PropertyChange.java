package unnamed;

/** A change of an observed mpv property; the subclasses carry the value in its mpv format. */
public abstract class PropertyChange {
    public final String name;
    public final Long format;

    protected PropertyChange(String name, Long format) {
        this.name = name;
        this.format = format;
    }

    public final String getName() {
        return name;
    }

    /** The mpv format name of the value: "string", "flag", "int64", "double" or "none". */
    public abstract String formatName();

    @Override
    public String toString() {
        // formatName comes from the subclass, so toString calls into it; the format number is not
        // printed.
        return getClass().getSimpleName() + "(name=" + name + ", format=" + formatName() + ")";
    }
}
