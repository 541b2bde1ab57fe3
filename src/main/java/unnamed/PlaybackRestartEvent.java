package unnamed;

/** MPV_EVENT_PLAYBACK_RESTART with its playlist entry id and the position it restarted at. */
public final class PlaybackRestartEvent implements PlayerEvent {
    /**
     * Either value may be null; toString then prints "null".
     */
    public final Long entryId;
    public final Double detail;

    public PlaybackRestartEvent(Long entryId, Double detail) {
        this.entryId = entryId;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "PlaybackRestart(entryId=" + entryId + ", detail=" + detail + ")";
    }
}
