package unnamed;

/**
 * Where a StreamReader stopped while reading.
 */
public final class ReaderState {
    public int position;
}
