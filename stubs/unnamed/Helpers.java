// Stand-in for media3 bundle key helpers (not in this repository): the base-36 field keys.
package unnamed;

public final class Helpers {
    private Helpers() {
    }

    /** Makes the bundle keys of fields a to e. */
    public static String[] fieldKeys(int a, int b, int c, int d, int e) {
        return new String[] {Integer.toString(a, 36), Integer.toString(b, 36), Integer.toString(c, 36), Integer.toString(d, 36), Integer.toString(e, 36)};
    }
}
