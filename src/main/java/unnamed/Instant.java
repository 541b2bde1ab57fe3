/*
 * Immutable point in time held as whole seconds plus a nanosecond part, which the constructor
 * restricts to the range from MIN to MAX. Ordering compares seconds first and nanoseconds only on
 * a tie, and equality and hashing use both fields. toString turns the seconds into a UTC calendar
 * date and time of day without any date library and prints them as year-month-dayThh:mm:ss, with
 * an optional fraction and a trailing 'Z'.
 */
package unnamed;

import java.io.Serializable;

public final class Instant implements Comparable, Serializable {
    public final int nanos;
    public final long seconds;
    /**
     * These are the extreme values the constructor accepts. MAX pairs the largest allowed seconds
     * with the largest nanosecond count that fits in the nine fraction digits printed by toString.
     */
    public static final Instant MIN = new Instant(-31557014167219200L, 0);
    public static final Instant MAX = new Instant(31556889864403199L, 999999999);

    public Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
        // The lower bound is inclusive and the upper bound is exclusive. The fields are assigned
        // before this check, and if the helper returns, throw null raises a NullPointerException,
        // so no out-of-range object is handed back.
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            io.sentry.ThrowHelper.illegalArgument("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Comparable is raw here, so comparing with a non-Instant fails with a ClassCastException.
        Instant other = (Instant) obj;
        long j = this.seconds;
        long j2 = other.seconds;
        // The constructor bounds both operands, so this difference stays far inside the long range
        // and cannot overflow.
        long j3 = j - j2;
        if (j3 < 0) {
            return -1;
        }
        if (j3 > 0) {
            return 1;
        }
        int i = this.nanos - other.nanos;
        if (i < 0) {
            return -1;
        }
        return i > 0 ? 1 : 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Instant)) {
            return false;
        }
        Instant instant = (Instant) obj;
        return this.seconds == instant.seconds && this.nanos == instant.nanos;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same two fields as equals, so equal instants always share a hash code.
        return Long.hashCode(this.seconds) + this.nanos * 51;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long seconds = this.seconds;
        // Floor division and floor modulo by the number of seconds in a day
        long epochDay = seconds / 86400;
        // Java division truncates toward zero, so negative seconds that are not a whole day are
        // moved down one day. For example, -1 gives 0 and then -1.
        if ((seconds ^ 86400) < 0 && epochDay * 86400 != seconds) {
            epochDay--;
        }
        long secondsInDay = seconds % 86400;
        // The mask is all ones only when the remainder is non-zero and its sign differs from
        // 86400, which adds one day. For example, -1 becomes 86399, which is 23:59:59 of the
        // previous day.
        int secondOfDay = (int) (secondsInDay + (86400 & (((secondsInDay ^ 86400) & (-secondsInDay | secondsInDay)) >> 63)));
        // Civil date from the epoch day, counted in 400-year cycles starting on March 1
        long zeroDay = epochDay + 719468;
        long adjustYears = 0;
        // A negative day count is shifted up by whole cycles so the divisions below work on a
        // non-negative value, and adjustYears puts those years back afterwards.
        if (zeroDay < 0) {
            long adjustCycles = (epochDay + 719469) / 146097 - 1;
            adjustYears = adjustCycles * 400;
            zeroDay += (-adjustCycles) * 146097;
        }
        long yearEstimate = (400 * zeroDay + 591) / 146097;
        long daysBeforeYear = yearEstimate / 4 + 365 * yearEstimate - yearEstimate / 100;
        long dayOfYear = zeroDay - (yearEstimate / 400 + daysBeforeYear);
        // The year estimate can overshoot by one, which shows up as a negative day of year, so the
        // estimate is stepped back and the day recomputed.
        if (dayOfYear < 0) {
            yearEstimate--;
            long daysBeforePreviousYear = yearEstimate / 4 + 365 * yearEstimate - yearEstimate / 100;
            dayOfYear = zeroDay - (yearEstimate / 400 + daysBeforePreviousYear);
        }
        long marchYear = yearEstimate + adjustYears;
        int marchDayOfYear = (int) dayOfYear;
        // Months count from March, so index 0 maps to month 3 and indexes 10 and 11 map to January
        // and February. Only those two add 1 through marchMonth / 10, moving them into the next
        // calendar year.
        int marchMonth = (marchDayOfYear * 5 + 2) / 153;
        int month = (marchMonth + 2) % 12 + 1;
        int day = marchDayOfYear - (marchMonth * 306 + 5) / 10 + 1;
        int year = (int) (marchYear + marchMonth / 10);
        int hour = secondOfDay / 3600;
        int secondOfHour = secondOfDay - hour * 3600;
        int minute = secondOfHour / 60;
        int second = secondOfHour - minute * 60;
        // Small years are padded to four digits by adding or subtracting 10000 and deleting the
        // extra 1. For example, 5 becomes "0005" and -5 becomes "-0005". Years from 10000 upward
        // get a '+', and any other year is printed as is.
        if (Math.abs(year) < 1000) {
            // Pad the year to four digits
            StringBuilder yearText = new StringBuilder();
            if (year >= 0) {
                yearText.append(year + 10000);
                yearText.deleteCharAt(0);
            } else {
                yearText.append(year - 10000);
                yearText.deleteCharAt(1);
            }
            sb.append(yearText);
        } else {
            if (year >= 10000) {
                sb.append('+');
            }
            sb.append(year);
        }
        sb.append('-');
        CommonUtils.appendTwoDigits(sb, sb, month);
        sb.append('-');
        CommonUtils.appendTwoDigits(sb, sb, day);
        sb.append('T');
        CommonUtils.appendTwoDigits(sb, sb, hour);
        sb.append(':');
        CommonUtils.appendTwoDigits(sb, sb, minute);
        sb.append(':');
        CommonUtils.appendTwoDigits(sb, sb, second);
        int nanos = this.nanos;
        if (nanos != 0) {
            sb.append('.');
            int[] powersOfTen = CommonUtils.POWERS_OF_TEN;
            int zeroDigits = 0;
            // The loop counts how many leading table entries divide nanos. That count is rounded
            // down to a multiple of three, nanos is divided by the entry at that count, and the
            // entry at nine minus the count is added so substring(1) can strip the first character
            // and keep any leading zeros.
            while (nanos % powersOfTen[zeroDigits + 1] == 0) {
                zeroDigits++;
            }
            // Drop trailing zeros in groups of three
            int dropped = zeroDigits - zeroDigits % 3;
            String digits = String.valueOf(nanos / powersOfTen[dropped] + powersOfTen[9 - dropped]);
            sb.append(digits.substring(1));
        }
        return sb.append('Z').toString();
    }
}
