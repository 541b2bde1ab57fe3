// Stand-in for media3 Metadata.Entry (not in this repository): one metadata entry.
package unnamed;

public interface MetadataEntry {
}
