package unnamed;

import java.util.List;

/** Metrics of one log source: its name and the RecordHeader entries of dropped events. */
public final class EncodedRecord {
    public final String logSource;
    /**
     * The list is kept as passed, not copied.
     */
    public final List droppedEvents;

    public EncodedRecord(String logSource, List droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
}
