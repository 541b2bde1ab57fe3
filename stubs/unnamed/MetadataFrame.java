// Stand-in for media3 Id3Frame (not in this repository): a metadata frame with its id.
package unnamed;

public abstract class MetadataFrame implements MetadataEntry {
    public final String id;

    public MetadataFrame(String id) {
        this.id = id;
    }
}
