/*
 * Gives a bitstream packer the MAT burst's data type code, its fixed burst size, and the first of
 * two burst-sized byte arrays as the payload to fill.
 */
package unnamed;

/** Packs Dolby TrueHD into MAT bursts (IEC 61937 data type 22) of 61440 bytes. */
public final class IoBuffer extends BitstreamPacker {
    public static final int MAT_BURST_BYTES = 61440;
    public int frameSize;
    public int frameOffset;
    public int burstLength;
    public final byte[][] buffers = {new byte[MAT_BURST_BYTES], new byte[MAT_BURST_BYTES]};

    @Override
    protected int dataType() {
        return 22;
    }

    @Override
    protected int burstSize() {
        return MAT_BURST_BYTES;
    }

    @Override
    protected byte[] payload() {
        return buffers[0];
    }
}
