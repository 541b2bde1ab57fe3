// Stand-in for media3 VideoSize (not in this repository): the video's width, height and pixel aspect ratio.
package unnamed;

public final class VideoSize {
    public final int width;
    public final int height;
    public final float pixelRatio;

    public VideoSize(int width, int height, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.pixelRatio = pixelRatio;
    }
}
