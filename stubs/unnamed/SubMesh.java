// Stand-in for media3 Projection.SubMesh (not in this repository): one mesh of a 360 projection: vertices, texture coordinates and draw mode.
package unnamed;

public final class SubMesh {
    public final int textureId;
    public final float[] vertices;
    public final float[] textureCoords;
    public final int mode;

    public SubMesh(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }

    public SubMesh() {
        this(0, new float[0], new float[0], 0);
    }
}
