// Stand-in for a media3 track-selection candidate (not in this repository): its order among candidates.
package unnamed;

public class TrackCandidate {
    public int order;
}
