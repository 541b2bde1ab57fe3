/*
 * Holds an epoch-second and nanosecond pair and converts it to an Instant. The pair is either
 * given directly or read from the first 8 bytes of a peekable input. toInstant rejects seconds
 * outside Instant's range and adds whole seconds carried by the nanos value. It clamps results
 * that leave the allowed range and normalizes the nanoseconds into 0 to 999999999.
 */
package unnamed;

import kotlinx.datetime.DateTimeFormatException;

public final class ParsedTimestamp implements InstantParseResult {
    public final int nanos;
    public final long epochSecond;

    public ParsedTimestamp(int nanos, long epochSecond) {
        // This constructor rejects a negative epochSecond through ErrorReporter.require. The other two
        // constructors skip that check.
        ErrorReporter.require(epochSecond >= 0L);
        this.nanos = nanos;
        this.epochSecond = epochSecond;
    }

    public static ParsedTimestamp parse(PeekableInput input, ByteReader buffer) {
        // Bytes are only peeked, so the input position is not advanced, and the buffer is rewound
        // to 0 before reading.
        input.peekBytes(buffer.data, 0, 8);
        buffer.setPosition(0);
        int id = buffer.readInt();
        long size = buffer.readUnsignedInt();
        // Through the (long, int, boolean) constructor, the unsigned second word becomes
        // epochSecond and the first int becomes nanos, with no negativity check.
        return new ParsedTimestamp(size, id, false);
    }

    @Override // unnamed.InstantParseResult
    public Instant toInstant() {
        Instant min = Instant.MIN;
        long seconds = this.epochSecond;
        if (seconds >= min.seconds) {
            Instant max = Instant.MAX;
            if (seconds <= max.seconds) {
                long nanoAdjustment = this.nanos;
                // floor division of the nanosecond adjustment into whole seconds
                long extraSeconds = nanoAdjustment / 1000000000L;
                // The XOR is negative only when nanoAdjustment is negative. For a negative value
                // with a remainder, truncated division is moved down one. For example, nanos -1
                // gives 0, corrected to -1 second.
                if ((nanoAdjustment ^ 0x3b9aca00L) < 0L && extraSeconds * 1000000000L != nanoAdjustment) {
                    extraSeconds += -1L;
                }
                long total = seconds + extraSeconds;
                // on overflow, clamp to the nearest bound
                if ((seconds ^ total) < 0L && (extraSeconds ^ seconds) >= 0L) {
                    if (seconds > 0L) {
                        return max;
                    }
                } else if (total >= -31557014167219200L) {
                    if (total > 31556889864403199L) {
                        return max;
                    }
                    long remainder = nanoAdjustment % 1000000000L;
                    // The added term is 1000000000 only for a negative, nonzero remainder, which
                    // gives a floor modulo. For example, nanos -1 leaves remainder -1, stored as
                    // 999999999 with one second borrowed above. Nanos 1500000000 gives one extra
                    // second and 500000000.
                    return new Instant(total, (int) (remainder + (((remainder ^ 0x3b9aca00L) & (-remainder | remainder)) >> 63 & 0x3b9aca00L)));
                }
                return min;
            }
        }
        throw new DateTimeFormatException("The parsed date is outside the range representable by Instant (Unix epoch second " + seconds + ")");
    }

    /**
     * The boolean is ignored; this only assigns the fields.
     */
    public ParsedTimestamp(long epochSecond, int nanos, boolean unused) {
        this.nanos = nanos;
        this.epochSecond = epochSecond;
    }

    public ParsedTimestamp(long epochSecond, int nanos) {
        this.epochSecond = epochSecond;
        this.nanos = nanos;
    }
}
