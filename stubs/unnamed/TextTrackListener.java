// Stand-in for a media3 text-track callback (not in this repository): told when a text track gets its format.
package unnamed;

public interface TextTrackListener {
    void onTextFormat(TrackFormat format);
}
