// Stand-in for media3 Timeline (not in this repository): the windows and periods of the media being played.
package unnamed;

public abstract class Timeline {
    public static final Timeline EMPTY = new EmptyTimeline();

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract PeriodState getPeriod(int periodIndex, PeriodState period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public Object getPeriodUid(int periodIndex) {
        return getUidOfPeriod(periodIndex);
    }

    /** Fills period with the period of this uid. */
    public PeriodState getPeriod(Object uid, PeriodState period) {
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }
}
