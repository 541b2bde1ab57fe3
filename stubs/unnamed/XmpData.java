// Stand-in for a media3 XMP motion-photo item (not in this repository), ordered by its entry's position.
package unnamed;

public class XmpData {
    public final Entry entry;

    public XmpData(Entry entry) {
        this.entry = entry;
    }

    /** The item's place in the container. */
    public static class Entry {
        public int position;
    }
}
