package unnamed;

/**
 * Holds one object for a listener: the MpvPlayer for its event queue, or the MpvPlayerCore that
 * an MpvPlayer reports to.
 */
public final class Callback {
    public final Object value;
    /**
     * kind says how value is to be cast; nothing here checks that they match.
     */
    public final int kind;

    public Callback(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
