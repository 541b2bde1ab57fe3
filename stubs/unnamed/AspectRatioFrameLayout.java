// Stand-in for media3 AspectRatioFrameLayout (not in this repository): keeps the resize mode (0 fit, 3 fill, 4 zoom).
package unnamed;

public final class AspectRatioFrameLayout {
    private int resizeMode;

    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Only stores; media3 also requests a layout when it changes.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
