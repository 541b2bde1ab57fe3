package unnamed;

/** Shared default values of message fields. */
public final class ProtoDefaults {
    /** The empty repeated field. */
    public static final ProtoList EMPTY_LIST = new ProtoList() {
    };

    /**
     * Not instantiable; only the shared static defaults are used.
     */
    private ProtoDefaults() {
    }
}
