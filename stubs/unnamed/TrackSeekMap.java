// Stand-in for media3 SeekMap with per-track seek points (not in this repository).
package unnamed;

public interface TrackSeekMap {
    boolean isSeekable();

    SeekPoints seekPoints(long timeUs);

    SeekPoints seekPointsForTrack(int trackId, long timeUs);

    long durationUs();

    boolean hasTrack(int trackId);
}
