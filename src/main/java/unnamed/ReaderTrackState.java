/*
 * Per-track reader state: a track id, a timestamp adjuster started at 0, three timestamps that
 * start with the same sentinel value, a scratch reader and three flags. writeEmptyPayload empties
 * the scratch reader, sets lastSubstantiveStatementWasBlockEnd and rewinds the input.
 */
package unnamed;

public final class ReaderTrackState {
    public final TimestampAdjuster timestampAdjuster;
    public final int trackId;
    public long lastUnparsedPtsUs = -9223372036854775807L;
    public long pesTimeUs = -9223372036854775807L;
    public long programClockReferenceUs = -9223372036854775807L;
    public final ByteReader scratch = new ByteReader();
    public boolean lastSubstantiveStatementWasBlockEnd = false;
    public boolean isAbnormalEnd = false;
    public boolean dontCheckAbnormalEnd = false;

    public ReaderTrackState(int i) {
        this.trackId = i;
        this.timestampAdjuster = new TimestampAdjuster(0L);
    }

    /**
     * Order matters: the scratch reader and flag are set before the input is reset, so whatever
     * reads the input next sees the empty payload.
     */
    public final void writeEmptyPayload(MediaInput input) {
        byte[] bArr = InflaterHelper.EMPTY_BYTE_ARRAY;
        this.scratch.reset(bArr.length, bArr);
        this.lastSubstantiveStatementWasBlockEnd = true;
        input.resetPosition();
    }
}
