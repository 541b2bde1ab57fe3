package unnamed;

/** Told of the format of each wrapped metadata track. */
public interface TrackEventListener {
    void onTrackFormat(TrackFormat format);
}
