/*
 * Wraps an Extractor so that seeks can still land on a media boundary when the file has no cue
 * index. A seek to a positive position on a seekable stream only sets seekPending. The next read
 * then scans ahead for CLUSTER_ID_BYTES, at most 1 MiB in chunks of 8192 bytes. When the ID is
 * found, the read points positionHolder at it, seeks the delegate there with the pending time and
 * returns 1. When it is not found, the delegate restarts at position 0. All other calls pass
 * straight to the delegate, apart from init, which wraps the output first.
 */
package unnamed;

import android.util.Log;

import java.io.EOFException;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CuelessSeekingExtractor implements Extractor {
    public static final byte[] CLUSTER_ID_BYTES = {31, 67, -74, 117};
    public final Extractor delegate;
    public final CopyOnWriteArrayList listeners;
    /**
     * Holds the time passed to seek until a successful scan hands it to the delegate, then goes
     * back to -9223372036854775807.
     */
    public long pendingSeekTimeUs;
    public boolean seekPending;
    /**
     * seek only schedules a scan while this is true.
     */
    public boolean seekable;
    /**
     * Read from the input on the first read and again on later reads for as long as it stays -1.
     */
    public long sourceLength;

    public CuelessSeekingExtractor(Extractor extractor) {
        this.delegate = extractor;
        this.sourceLength = -1L;
        this.pendingSeekTimeUs = -9223372036854775807L;
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override // unnamed.Extractor
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws EOFException, IllegalAccessException, UnsupportedFormatException, MalformedContainerException, ExtractorInitException, DataSourceIoException, ProtocolException, ParserException, ExtractorStateException {
        if (extractorInput == null) {
            throw new NullPointerException();
        } else if (positionHolder == null) {
            throw new NullPointerException();
        } else {
            // Ordinary reads with no scan pending go straight to the delegate.
            if (sourceLength == -1) sourceLength = extractorInput.getLength();

            if (!seekPending) return delegate.read(extractorInput, positionHolder);
            seekPending = false;

            // Without cues, scan ahead (up to 1 MiB) for the next Cluster ID and restart parsing there.
            final int chunkSize = 8192;
            final long maxReadSize = 1024 * 1024;
            long bytesScanned = 0;
            byte[] prevTail = {};

            while (bytesScanned < maxReadSize) {

                // The chunk is 8192 bytes unless less than that is left under the 1 MiB cap. After
                // short reads bring bytesScanned to 1,045,000, only 3,576 bytes are asked for.
                int toRead = Math.min(chunkSize, (int) (maxReadSize - bytesScanned));

                byte[] buffer = new byte[toRead];
                int bytesRead;
                try {
                    bytesRead = extractorInput.read(buffer, 0, toRead);
                } catch (Exception err) {
                    // A failed read ends the scan early and falls through to the restart at
                    // position 0, just as end of input (-1) does.
                    break;
                }
                if (bytesRead == -1) break;


                byte[] searchData;
                // searchData is the carried tail from the last chunk followed by the bytes just
                // read.
                if (prevTail.length == 0) {
                    searchData = Arrays.copyOf(buffer, bytesRead);
                } else {
                    searchData = Arrays.copyOf(buffer, bytesRead);
                    byte[] combined = Arrays.copyOf(prevTail, prevTail.length + searchData.length);
                    System.arraycopy(searchData, 0, combined, prevTail.length, searchData.length);
                    searchData = combined;
                }

                // end is the last index where all four ID bytes fit; with fewer than four bytes it
                // is negative and the loop does not run.
                int end = searchData.length - CLUSTER_ID_BYTES.length;
                for (int i = 0; i <= end; i++) {
                    if (searchData[i] == CLUSTER_ID_BYTES[0] &&
                            searchData[i + 1] == CLUSTER_ID_BYTES[1] &&
                            searchData[i + 2] == CLUSTER_ID_BYTES[2] &&
                            searchData[i + 3] == CLUSTER_ID_BYTES[3]) {

                        // After the read, the input position is just past the chunk, so the chunk
                        // and tail lengths are subtracted to reach searchData[0]. At position
                        // 20,000 after 8,192 bytes with a 3-byte tail, a match at i = 5 gives
                        // 20,000 - 8,192 - 3 + 5 = 11,810.
                        long clusterPos = extractorInput.getPosition() - bytesRead - prevTail.length + i;
                        Log.d("CuelessSeek", "Found Cluster at byte " + clusterPos + " (scanned " + (bytesScanned + i) + " bytes)");

                        // The delegate is seeked to the match with the saved time, and the pending
                        // time is cleared before the read returns 1.
                        positionHolder.position = clusterPos;
                        delegate.seek(clusterPos, pendingSeekTimeUs);
                        pendingSeekTimeUs = -9223372036854775807L;
                        return 1;
                    }
                }

                // Keep the last three bytes so an ID split across reads is still found.
                if (searchData.length >= 3) {
                    int tailStart = searchData.length - 3;
                    int tailEnd = searchData.length;
                    ArrayChecks.checkRangeEnd(tailEnd, searchData.length);
                    prevTail = Arrays.copyOfRange(searchData, tailStart, tailEnd);
                } else {
                    // A search buffer shorter than three bytes is carried over whole.
                    prevTail = Arrays.copyOf(searchData, searchData.length);
                }
                // Only fresh bytes count toward the 1 MiB cap, not the carried tail.
                bytesScanned += bytesRead;
            }

            // Falling back to 0 seeks the delegate with time 0; pendingSeekTimeUs is not cleared
            // on this path.
            Log.w("CuelessSeek", "No Cluster found after scanning " + bytesScanned + " bytes, resetting to start");
            positionHolder.position = 0;
            delegate.seek(0, 0);
            return 1;
        }
    }

    @Override // unnamed.Extractor
    public final boolean sniff(ExtractorInput extractorInput) throws EOFException {
        return delegate.sniff(extractorInput);
    }

    @Override // unnamed.Extractor
    public final void seek(long position, long timeUs) {
        // Seeks to position 0, or on a non-seekable stream, never trigger a scan, yet the delegate
        // is seeked with the given values in every case.
        if (seekable && position > 0) {
            seekPending = true;
            pendingSeekTimeUs = timeUs;
        }
        delegate.seek(position, timeUs);
    }

    @Override // unnamed.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        // The delegate writes to a CuelessOutput bound to this extractor instead of the caller's
        // output.
        ExtractorOutput cuelessOutput = new CuelessOutput(this, extractorOutput);
        delegate.init(cuelessOutput);
    }

    @Override // unnamed.Extractor
    public final void release() {
        delegate.release();
    }
}
