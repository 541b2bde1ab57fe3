package unnamed;

/** Marks a callable reference that has no bound receiver. */
public final class NoReceiverHolder {
    /**
     * This is the single instance, since the private constructor prevents others. Compare against
     * it by identity.
     */
    public static final NoReceiverHolder NO_RECEIVER = new NoReceiverHolder();

    private NoReceiverHolder() {
    }
}
