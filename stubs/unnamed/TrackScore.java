// Stand-in for a media3 DefaultTrackSelector track score (not in this repository).
package unnamed;

public class TrackScore {
    public int score;

    public int compareWith(TrackScore other) {
        return Integer.compare(score, other.score);
    }
}
