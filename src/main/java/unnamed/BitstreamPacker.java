package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Packs a compressed audio bitstream into IEC 61937 bursts for the 192 kHz / 8 channel carrier.
 * Input is gathered until a burst's payload is full; each burst is the four-word preamble (Pa, Pb,
 * Pc = data type, Pd = payload length) followed by the payload and zero padding to the burst size.
 */
public abstract class BitstreamPacker {
    public static final int SYNC_PA = 0xF872;
    public static final int SYNC_PB = 0x4E1F;

    public int state;
    public boolean synced;
    /** Bytes gathered for the next burst. */
    public int pendingBytes;

    /** The IEC 61937 data type in Pc. */
    protected abstract int dataType();

    /** The whole burst size in bytes (preamble, payload and padding). */
    protected abstract int burstSize();

    /** The payload gathering buffer. */
    protected abstract byte[] payload();

    /** How many of the available bytes from offset the packer takes now. */
    public int scan(byte[] data, int offset, int available) {
        // The 8 bytes are the four 16-bit preamble words. Example: a 6144-byte burst holds 6136
        // payload bytes; with 6000 gathered, room is 136.
        int room = burstSize() - 8 - pendingBytes;
        // Never negative and never more than remains after offset, so a full payload takes
        // nothing.
        return Math.max(0, Math.min(room, available - offset));
    }

    /** Takes the bytes; returns a full burst when the payload is complete, else null. */
    public ByteBuffer pack(byte[] data, int offset, int length) {
        // length must not exceed what scan allowed, or the copy runs past the payload buffer and
        // throws.
        System.arraycopy(data, offset, payload(), pendingBytes, length);
        pendingBytes += length;
        synced = true;
        // A partial payload stays gathered; later calls add to it until it is full.
        if (pendingBytes < burstSize() - 8) {
            return null;
        }
        ByteBuffer burst = ByteBuffer.allocate(burstSize()).order(ByteOrder.LITTLE_ENDIAN);
        burst.putShort((short) SYNC_PA);
        burst.putShort((short) SYNC_PB);
        burst.putShort((short) dataType());
        // Pd is a 16-bit word, so the length is capped at 0xFFFF.
        burst.putShort((short) Math.min(0xFFFF, pendingBytes));
        burst.put(payload(), 0, pendingBytes);
        // Rewound so the reader sees the whole burst; the bytes past the payload are still zero
        // from allocate.
        burst.position(0);
        // Reset only after the payload is copied out, so the next burst starts empty.
        pendingBytes = 0;
        return burst;
    }

    /** Whether the stream cannot be carried (for example a 44.1 kHz-family rate). */
    public boolean needsFallback() {
        return false;
    }
}
