/*
 * Sits between a producer and a delegate SampleOutput. When shouldBuffer is false, calls pass
 * straight through. Otherwise writeBytes and readFrom pile bytes into a growable array until
 * sampleMetadata. That call moves the sample bytes to the front, asks computeOutputSize how much
 * to emit, and sends it through outputBuffer with getHeaderBytes. Any trailer bytes are kept for
 * the next sample. bufferPosition and hasBufferedData are shared by all three calls, and
 * maxBufferSize bounds the buffered total.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

/*
 * Wraps an output with an additional state that allows buffering [writeBytes] contents of the next
 * sample(s) until its [sampleMetadata].
 *
 * To configure the output, override [shouldBuffer], [computeOutputSize], and [getHeaderBytes]
 */
public abstract class SampleBufferingOutput implements SampleOutput {

    public final SampleOutput delegate;

    public final int maxBufferSize;

    /**
     * Starts at 262144 bytes and grows by doubling, never beyond maxBufferSize.
     */
    public byte[] buffer;

    public final byte[] scratch;

    /**
     * Number of valid bytes at the start of buffer; new bytes are written here.
     */
    public int bufferPosition;

    public boolean hasBufferedData;

    public final ByteSink outputBuffer;

    public SampleBufferingOutput(SampleOutput delegate, int scratchSize, int maxBufferSize) {
        this.delegate = delegate;
        this.maxBufferSize = maxBufferSize;
        buffer = new byte[262144];
        int size = scratchSize;
        scratch = new byte[size];
        outputBuffer = new ByteSink();
        // Requires a positive scratch size and a cap no smaller than the initial 262144-byte
        // array.
        if (!(size > 0)) {
            io.sentry.ThrowHelper.illegalArgument("Failed requirement.");
            throw null;
        }
        if (!(maxBufferSize >= 262144)) {
            io.sentry.ThrowHelper.illegalArgument("Failed requirement.");
            throw null;
        }
    }

    public abstract boolean shouldBuffer();

    public abstract byte[] getHeaderBytes();

    public abstract int computeOutputSize(int bufferSize, int flags);

    @Override
    public void format(TrackFormat format) {
        format.getClass();
        delegate.format(format);
    }

    @Override
    public final void writeBytes(ByteSink reader, int length, int offset) {
        reader.getClass();
        if (!shouldBuffer()) {
            delegate.writeBytes(reader, length, offset);
            return;
        }
        // Set before the capacity check, so even a zero-length write marks the sample as buffered.
        hasBufferedData = true;
        ensureCapacity(length);
        reader.readInto(buffer, bufferPosition, length);
        bufferPosition += length;
    }

    @Override
    public final int readFrom(DataReader input, int length, boolean allowEndOfInput) {
        try {
            input.getClass();
            if (!shouldBuffer()) {
                return delegate.readFrom(input, length, allowEndOfInput);
            }
            hasBufferedData = true;
            int remaining = maxBufferSize - bufferPosition;
            // A negative length or a full buffer fails with ParserException rather than reading
            // zero bytes.
            if (length < 0 || remaining <= 0) {
                throw ParserException.createForUnexpected(
                        null, "Buffered sample exceeds the maximum size of " + maxBufferSize + " bytes");
            }
            // One read is bounded by the request, the room left and the scratch size; for example,
            // length 10000, 5000 left and 4096 scratch reads at most 4096 bytes.
            int capacity = Math.min(length, Math.min(remaining, scratch.length));
            int bytesRead = input.read(scratch, 0, capacity);
            // -1 reaches the caller only when allowEndOfInput is true; otherwise the EOFException
            // is rethrown unchecked.
            if (bytesRead == -1 && !allowEndOfInput) {
                throw new EOFException();
            }
            if (bytesRead > 0) {
                ensureCapacity(bytesRead);
                System.arraycopy(scratch, 0, buffer, bufferPosition, bytesRead);
                bufferPosition += bytesRead;
            }
            return bytesRead;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sampleMetadata(
            long timestamp,
            int flags,
            int bufferSize,
            int trailerSize,
            SampleMetadata trailerReader) {
        var buffer = outputBuffer;
        // Forwards the metadata unchanged when not buffering or when nothing was buffered for this
        // sample.
        if (!shouldBuffer() || !hasBufferedData) {
            delegate.sampleMetadata(timestamp, flags, bufferSize, trailerSize, trailerReader);
            return;
        }
        // Inconsistent sizes discard every buffered byte, trailer included, and nothing is sent to
        // the delegate.
        if (bufferSize < 0 || trailerSize < 0 || bufferSize > bufferPosition - trailerSize) {
            bufferPosition = 0;
            hasBufferedData = false;
            return;
        }
        // The sample occupies the bufferSize bytes just before limit, and the trailer follows
        // them.
        int limit = bufferPosition - trailerSize;
        int newBufferSize = limit - bufferSize;
        // With 100 bytes buffered, trailer 10 and bufferSize 60, limit is 90 and the 30 leading
        // bytes are dropped by copying 30..89 down to 0..59.
        if (newBufferSize > 0) {
            System.arraycopy(this.buffer, newBufferSize, this.buffer, 0, bufferSize);
        }
        try {
            int outputBufferSize = computeOutputSize(bufferSize, flags);
            // A negative size skips output, but the finally block still keeps the trailer.
            if (outputBufferSize < 0) {
                return;
            }

            buffer.setHeader(outputBufferSize, getHeaderBytes());
            delegate.writeBytes(buffer, outputBufferSize, 0);
            // Reports a trailer size of 0 because the trailer stays here for the next sample.
            delegate.sampleMetadata(timestamp, flags, outputBufferSize, 0, trailerReader);
        } finally {
            if (trailerSize > 0) {
                // System.arraycopy copies overlapping ranges correctly, so the trailer can move to
                // the front in place.
                System.arraycopy(this.buffer, limit, this.buffer, 0, trailerSize);
            }
            bufferPosition = trailerSize;
            hasBufferedData = trailerSize > 0;
        }
    }

    // Utilities

    public final void ensureCapacity(int bytesWritten) {
        try {
            final var maxSize = maxBufferSize;
            // Refuses any write that would push the buffered total past maxBufferSize.
            if (bytesWritten < 0 || bytesWritten > maxSize - bufferPosition) {
                throw ParserException.createForUnexpected(
                        null, "Buffered sample exceeds the maximum size of " + maxBufferSize + " bytes");
            }
            int requiredSize = bufferPosition + bytesWritten;
            if (buffer.length < requiredSize) {
                // Doubling is computed in long to avoid int overflow; at 262144 bytes needing
                // 300000, it grows to 524288, or to maxBufferSize if that is smaller.
                int newSize = (int) Math.min(maxSize, 2L * buffer.length);
                buffer = Arrays.copyOf(buffer, Math.max(requiredSize, newSize));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is, and callers write throw
        // sneakyThrow(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
