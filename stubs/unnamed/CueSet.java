// Stand-in for media3 CueGroup (not in this repository): the cues shown at one time.
package unnamed;

import java.util.List;

public final class CueSet {
    public final List cues;
    public final long presentationTimeUs;

    public CueSet(List cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
