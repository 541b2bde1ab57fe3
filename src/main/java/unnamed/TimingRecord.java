/*
 * Holds four nullable fields: start, end and duration in milliseconds, plus a settings payload.
 * They are set through a constructor that takes a presence bitmask.
 */
package unnamed;

public final class TimingRecord {
    public static final SerializerHolder Companion = new SerializerHolder();
    public final Long durationMs;
    public final Long endMs;
    public final AuthSettings payload;
    public final Long startMs;

    public TimingRecord(int i, Long l, Long l2, Long l3, AuthSettings authSettings) {
        // All four fields are required
        if (15 != (i & 15)) {
            // The mask's low four bits mark which fields were supplied; a mask of 7 lacks the
            // fourth bit and fails here.
            ContinuationHelper.throwMissingFields(i, 15, EventSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.startMs = l;
        this.endMs = l2;
        this.durationMs = l3;
        this.payload = authSettings;
    }
}
