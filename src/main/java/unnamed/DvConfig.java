package unnamed;

/** A Dolby Vision conversion set-up and its statistics. */
public final class DvConfig {
    /**
     * Created with the config and updated in place; the reference never changes.
     */
    public final DvStats stats = new DvStats();
}
