/*
 * Carries a file-loaded event's playlist entry id, which may be null, with a readable toString.
 */
package unnamed;

/** MPV_EVENT_FILE_LOADED with its playlist entry id. */
public final class FileLoadedEvent implements PlayerEvent {
    public final Long entryId;

    public FileLoadedEvent(Long entryId) {
        this.entryId = entryId;
    }

    @Override
    public String toString() {
        return "FileLoaded(entryId=" + entryId + ")";
    }
}
