package unnamed;

/**
 * Packs DTS-HD into IEC 61937 bursts (data type 17) of 32768 bytes; coreOnly is set when only the
 * core substream is sent because the full stream exceeds the carrier.
 */
public final class DtsMaPacker extends BitstreamPacker {
    /**
     * One burst is 32768 bytes, and the buffer holds exactly one.
     */
    public static final int BURST_BYTES = 32768;
    public boolean coreOnly;
    final byte[] buffer = new byte[BURST_BYTES];

    @Override
    protected int dataType() {
        return 17;
    }

    @Override
    protected int burstSize() {
        return BURST_BYTES;
    }

    @Override
    protected byte[] payload() {
        // Returns the same buffer every time, not a copy.
        return buffer;
    }
}
