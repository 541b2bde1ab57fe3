// Stand-in for media3 Player as seen by the analytics collector (not in this repository).
package unnamed;

public interface PlayerHandle {
    /** The playback session id that events are tagged with, or null before a media item is set. */
    Integer sessionId();
}
