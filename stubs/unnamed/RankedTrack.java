// Stand-in for a media3 DefaultTrackSelector track info with a score (not in this repository).
package unnamed;

public class RankedTrack implements Comparable {
    public int score;

    public int compareWith(RankedTrack other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public int compareTo(Object other) {
        return compareWith((RankedTrack) other);
    }
}
