// Stand-in for Guava Longs.hashCode (not in this repository).
package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
