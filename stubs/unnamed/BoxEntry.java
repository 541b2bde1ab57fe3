// Stand-in for a media3 MP4 metadata entry (not in this repository): an entry with a box type.
package unnamed;

public interface BoxEntry {
    int getBoxType();
}
