package unnamed;

/** Input read ahead through a peek position, which can be reset to the read position. */
public interface PeekableInput {
    long getPosition();

    long peekPosition();

    /** The input length, or -1 when unknown. */
    long getLength();

    void peekBytes(byte[] buffer, int offset, int length);

    /** Peeks up to length bytes; the count peeked, or -1 at the end of input. */
    int peekAvailable(byte[] buffer, int offset, int length);

    /**
     * Moves the peek position back to getPosition, so bytes peeked since then are peeked again.
     */
    void resetPeek();

    void movePeek(int length);
}
