// Stand-in for media3 Projection.Mesh (not in this repository): the meshes of one projection.
package unnamed;

public final class ChunkResult {
    public final ChunkEntry[] entries;

    public ChunkResult(ChunkEntry[] entries) {
        this.entries = entries;
    }
}
