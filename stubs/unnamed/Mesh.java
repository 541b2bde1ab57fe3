// Stand-in for media3 Projection.Mesh (not in this repository): the meshes of one projection.
package unnamed;

public final class Mesh {
    public final SubMesh[] entries;

    public Mesh(SubMesh[] entries) {
        this.entries = entries;
    }
}
