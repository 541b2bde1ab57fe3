/*
 * Collects the bytes of one NAL unit of a chosen type into a growable array whose first three
 * bytes are 0, 0, 1. confirmOffset opens collection when the type matches, appendData adds bytes
 * while active, and consumeBytes closes it, trimming the length and setting complete. reset clears
 * both flags without touching the stored bytes.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitBuffer {
    public Object buffer;
    public int writePosition;
    public boolean active;
    public boolean complete;
    public int offset;

    public NalUnitBuffer(BufferSource bufferSource) {
        this.buffer = bufferSource;
    }

    public NalUnitBuffer(int nalUnitType) {
        offset = nalUnitType;
        // There are 128 bytes for payload plus 3 for the prefix. Setting byte 2 to 1 leaves the
        // zero-filled array starting 0, 0, 1.
        buffer = new byte[128 + 3];
        ((byte[]) buffer)[2] = 1;
    }

    public void appendData(byte[] nalData, int start, int end) {
        // Bytes that arrive while inactive are dropped.
        if (!active) {
            return;
        }
        int readLength = end - start;
        byte[] buffer = (byte[]) this.buffer;
        int bufferLength = buffer.length;
        int requiredLength = this.writePosition + readLength;
        // The array grows to twice the needed length, so repeated small appends don't copy each
        // time. For example, writePosition 131 plus 10 bytes needs 141, and the new array is 282
        // long.
        if (bufferLength < requiredLength) {
            buffer = Arrays.copyOf(buffer, requiredLength * 2);
            this.buffer = buffer;
        }
        System.arraycopy(nalData, start, buffer, this.writePosition, readLength);
        this.writePosition += readLength;
    }

    public boolean consumeBytes(int i) {
        if (!active) {
            return false;
        }
        // The last i bytes are taken off the recorded length. A false return means no unit was
        // being collected.
        this.writePosition -= i;
        active = false;
        complete = true;
        return true;
    }

    public void advance(int i) {
        active |= i > 0;
        offset += i;
    }

    public void reset() {
        active = false;
        complete = false;
    }

    /**
     * Prepare to append data from a target NAL unit type, discarding existing content.
     *
     * @param i The target NAL unit type
     */
    public void confirmOffset(int i) {
        // Opening a unit while one is still active breaks the precondition that check enforces.
        ErrorReporter.check(!active);
        active = i == this.offset;
        if (active) {
            // Resetting to 3 keeps the prefix and discards any earlier payload.
            this.writePosition = 3;
            this.complete = false;
        }
    }
}
