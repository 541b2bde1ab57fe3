package unnamed;

/** A provider with whether it is the preferred one. */
public final class ProviderEntry {
    public final Object provider;
    public final boolean preferred;

    /**
     * The provider is untyped; acting on preferred is up to the caller.
     */
    public ProviderEntry(Object provider, boolean preferred) {
        this.provider = provider;
        this.preferred = preferred;
    }
}
