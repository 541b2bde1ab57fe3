/*
 * Immutable pair of a microsecond time and a flag; UNSET uses one above Long.MIN_VALUE as its
 * time, with the flag false.
 */
package unnamed;

public final class TimeValue {
    public static final TimeValue UNSET = new TimeValue(-9223372036854775807L, false);
    public final long timeUs;
    public final boolean flag;

    public TimeValue(long timeUs, boolean flag) {
        this.timeUs = timeUs;
        this.flag = flag;
    }
}
