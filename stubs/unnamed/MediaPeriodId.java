// Stand-in for media3 MediaSource.MediaPeriodId (not in this repository): the period a renderer's stream belongs to.
package unnamed;

public final class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
