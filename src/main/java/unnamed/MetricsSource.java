package unnamed;

/** Where request metrics come from. */
public enum MetricsSource {
    /**
     * This is the only constant, so there is no other source to choose.
     */
    DEFAULT
}
