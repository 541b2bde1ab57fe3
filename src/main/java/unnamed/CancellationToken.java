package unnamed;

/** The cancel signal of one shelf transaction: active while its ownership claim is held. */
public final class CancellationToken {
    public final Object ownership;

    public CancellationToken(Ownership ownership) {
        this.ownership = ownership;
    }

    public boolean isActive() {
        // Cancellation is only the loss of the ownership claim; there is no separate flag.
        return AppConfig.isActive((Ownership) ownership);
    }

    public boolean isCancelled() {
        return !isActive();
    }
}
