/*
 * Immutable pair of a string value and an int index, with shared key strings for bundling.
 */
package unnamed;

public final class IndexedValue implements Bundleable {
    public static final String INDEX_KEY;
    public static final String VALUE_KEY;
    public final int index;
    public final String value;

    static {
        // reading this field makes sure MediaLibraryInfo is initialized first
        String tag = MediaLibraryInfo.tag;
        // Base-36 rendering of 0 and 1 gives the one-character keys "0" and "1".
        INDEX_KEY = Integer.toString(0, 36);
        VALUE_KEY = Integer.toString(1, 36);
    }

    public IndexedValue(String value, int index) {
        this.value = value;
        this.index = index;
    }
}
