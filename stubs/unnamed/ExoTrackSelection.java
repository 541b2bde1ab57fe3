// Stand-in for media3 ExoTrackSelection (not in this repository): a track selection of a media period.
package unnamed;

public interface ExoTrackSelection {
}
