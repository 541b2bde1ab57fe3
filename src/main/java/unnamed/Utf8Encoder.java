package unnamed;

/** UTF-8 encoder; mode 0 is the safe one, mode 1 the one for raw memory access. */
public final class Utf8Encoder extends CursorUtils {
    public final int mode;

    /**
     * Any int is accepted; values other than 0 and 1 are not rejected.
     */
    public Utf8Encoder(int mode) {
        this.mode = mode;
    }
}
