// Stand-in for media3 MediaSource.MediaPeriodId (not in this repository): identifies a period of the timeline.
package unnamed;

public final class MediaPeriodKey {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodKey(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
