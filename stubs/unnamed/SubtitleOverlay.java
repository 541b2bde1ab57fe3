// Stand-in for the subtitle overlay view (not in this repository): redrawn when the video's padding changes.
package unnamed;

public final class SubtitleOverlay {
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
