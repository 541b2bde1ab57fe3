package unnamed;

/** Factory whose mode picks what it makes. */
public final class IndexedFactory {
    public final int mode;

    public IndexedFactory(int mode) {
        this.mode = mode;
    }
}
