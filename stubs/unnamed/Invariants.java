// Stand-in for a media3 "can't happen" check (not in this repository).
package unnamed;

public final class Invariants {
    private Invariants() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
