package unnamed;

/**
 * A named marker value used in lock-free state fields.
 */
public final class UnsafeAtomicReference {
    public final String name;

    public UnsafeAtomicReference(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For example, the name "A" prints as <A>.
        return "<" + name + ">";
    }
}
