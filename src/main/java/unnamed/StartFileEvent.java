/*
 * Carries the playlist entry id of a start-file player event, which may be null, and shows that id
 * in toString.
 */
package unnamed;

/** MPV_EVENT_START_FILE with its playlist entry id. */
public final class StartFileEvent implements PlayerEvent {
    public final Long entryId;

    public StartFileEvent(Long entryId) {
        this.entryId = entryId;
    }

    @Override
    public String toString() {
        return "StartFile(entryId=" + entryId + ")";
    }
}
