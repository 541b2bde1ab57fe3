// Stand-in for media3's codec thread naming (not in this repository).
package unnamed;

public final class ThreadNames {
    private ThreadNames() {
    }

    /** The prefix followed by the instance number. */
    public static String createThreadName(int instance, String prefix) {
        return prefix + instance;
    }
}
