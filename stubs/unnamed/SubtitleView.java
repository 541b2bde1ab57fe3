// Stand-in for media3's bitmap subtitle view (not in this repository): laid out for a given video size.
package unnamed;

public final class SubtitleView {
    public int width;
    public int height;

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
