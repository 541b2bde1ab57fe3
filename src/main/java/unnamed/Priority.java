package unnamed;

/** Priority of scheduled work. */
public enum Priority {
    /**
     * Declaration order sets ordinal(), so DEFAULT sorts before VERY_LOW.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
