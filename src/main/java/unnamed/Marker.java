package unnamed;

/** Constant marker mixed into keys. */
public final class Marker {
    /**
     * This is the only instance because the constructor is private, so compare by identity.
     */
    public static final Marker VALUE = new Marker();

    private Marker() {
    }
}
