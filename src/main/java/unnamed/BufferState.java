package unnamed;

/** How buffering progresses, as judged by the buffering watchdog. */
public enum BufferState {
    /**
     * The constants carry no data; reordering them changes ordinal() and compareTo.
     */
    HEALTHY,
    STARVED,
    WAITING,
    STALLED
}
