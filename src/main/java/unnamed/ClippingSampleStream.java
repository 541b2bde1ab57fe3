/*
 * Wraps a SampleStream so that reads stop at the clipping end of a ClippingMediaPeriod. Every call
 * reports -3 while the period has a pending reset. Reads clear the period's pending seek once data
 * flows and adjust encoder delay and padding in any delivered format. A sample at or past endUs
 * turns into a final buffer flagged 4, after which every read repeats that answer.
 */
package unnamed;

public final class ClippingSampleStream implements SampleStream {
    public final boolean keepsAdjustedFlags;
    public final ClippingMediaPeriod mediaPeriod;
    public boolean sentEos;
    public final SampleStream sampleStream;

    public ClippingSampleStream(ClippingMediaPeriod mediaPeriodHolder, SampleStream sampleStream, boolean z) {
        this.mediaPeriod = mediaPeriodHolder;
        this.sampleStream = sampleStream;
        this.keepsAdjustedFlags = z;
    }

    @Override // unnamed.SampleStream
    public final void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override // unnamed.SampleStream
    public final int skipData(long j) {
        // While a reset is pending, nothing is skipped and the wrapped stream is not touched.
        if (this.mediaPeriod.isPendingReset()) {
            return -3;
        }
        return this.sampleStream.skipData(j);
    }

    @Override // unnamed.SampleStream
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        ClippingMediaPeriod mediaPeriodHolder = this.mediaPeriod;
        if (mediaPeriodHolder.isPendingReset()) {
            return -3;
        }
        // Once the end has been sent, every further read returns -4 with flag 4 set, without
        // reading the wrapped stream.
        if (this.sentEos) {
            decoderInputBuffer.setFlags(4);
            return -4;
        }
        // Read before the wrapped read, so the later check sees the buffered position as it stood
        // before this read.
        long bufferedPositionUs = mediaPeriodHolder.getBufferedPositionUs();
        int readData = this.sampleStream.readData(formatHolder, decoderInputBuffer, i);
        long j = mediaPeriodHolder.pendingSeekUs;
        // Any result other than -3 resets pendingSeekUs to -9223372036854775807; a -3 result
        // leaves the pending seek in place for the next read.
        if (j != -9223372036854775807L && readData != -3) {
            mediaPeriodHolder.pendingSeekUs = -9223372036854775807L;
        }
        // A -5 result carries a new format in formatHolder; it is adjusted but the read result is
        // never clipped.
        if (readData == -5) {
            long j2 = mediaPeriodHolder.startUs;
            long j3 = mediaPeriodHolder.endUs;
            TrackFormat format = formatHolder.format;
            // encoderDelay survives only when startUs is 0, and encoderPadding only when endUs is
            // Long.MIN_VALUE; otherwise each becomes 0.
            if (format.encoderPadding != 0 || format.encoderDelay != 0) {
                int i2 = 0;
                int i3 = j3 != Long.MIN_VALUE ? 0 : format.encoderPadding;
                if (j2 == 0) {
                    i2 = format.encoderDelay;
                }
                FormatBuilder builder = format.buildUpon();
                builder.encoderPadding = i3;
                builder.encoderDelay = i2;
                formatHolder.format = new TrackFormat(builder);
            }
            return -5;
        }
        long j4 = mediaPeriodHolder.endUs;
        // The result passes through unless endUs is set and one of two cases holds. A -4 read has
        // a timestamp at or past endUs: with endUs 5,000,000 and a sample at 5,000,000, it is
        // clipped. Or a -3 read meets a buffered position of Long.MIN_VALUE on a buffer not
        // already flagged end of stream.
        if (j4 == Long.MIN_VALUE || ((readData != -4 || decoderInputBuffer.timestamp < j4) && (readData != -3 || bufferedPositionUs != Long.MIN_VALUE || decoderInputBuffer.isEndOfStream()))) {
            return readData;
        }
        // The clipped sample is thrown away and replaced by an empty buffer flagged 4; sentEos
        // keeps later reads from reaching the wrapped stream.
        decoderInputBuffer.clear();
        decoderInputBuffer.setFlags(4);
        this.sentEos = true;
        return -4;
    }

    @Override // unnamed.SampleStream
    public final int getAdjustedFlags() {
        int adjustedFlags = this.sampleStream.getAdjustedFlags();
        // A set end adds bit 1; when keepsAdjustedFlags is true, bit 2 is then cleared and bit 4
        // set. From wrapped flags 2 with an end set: 2|1 gives 3, then (3 & ~2)|4 gives 5.
        if (this.mediaPeriod.endUs != Long.MIN_VALUE) {
            adjustedFlags |= 1;
        }
        if (!this.keepsAdjustedFlags) {
            return adjustedFlags;
        }
        return (adjustedFlags & (-3)) | 4;
    }

    @Override // unnamed.SampleStream
    public final boolean isReady() {
        return !this.mediaPeriod.isPendingReset() && this.sampleStream.isReady();
    }
}
