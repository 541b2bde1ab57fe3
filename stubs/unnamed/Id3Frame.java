// Stand-in for media3 Id3Frame (not in this repository): a metadata frame with its id.
package unnamed;

public abstract class Id3Frame implements MetadataEntry {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
