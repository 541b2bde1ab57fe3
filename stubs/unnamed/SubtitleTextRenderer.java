// Stand-in for media3 SubtitleView (not in this repository): shows text cues with a caption style, size and bottom padding.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleTextRenderer {
    public CaptionStyleCompat style;
    public float fractionalTextSize;
    public float bottomPaddingFraction;
    public final List cues = new ArrayList();

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
    }

    public void setFractionalTextSize(float fractionalTextSize) {
        this.fractionalTextSize = fractionalTextSize;
    }

    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.bottomPaddingFraction = bottomPaddingFraction;
    }

    public void setCues(List cues) {
        this.cues.clear();
        if (cues != null) {
            this.cues.addAll(cues);
        }
    }
}
