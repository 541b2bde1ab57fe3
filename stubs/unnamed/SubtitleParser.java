// Stand-in for media3 SubtitleParser and TtmlNode (not in this repository): parses subtitle data into timed samples; the node part collects cues of a region.
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;

/**
 * All bodies are empty: parse never calls output, unlike media3.
 */
public class SubtitleParser {
    public String regionId = "";

    /** Parses data[offset, offset + length) and hands each sample to output. */
    public void parse(byte[] data, int offset, int length, TimeValue startTime, Consumer output) {
    }

    public void reset() {
    }

    public void collectImages(long timeUs, String regionId, List out) {
    }

    public void collectText(long timeUs, boolean descendsPNode, String regionId, TreeMap out) {
    }

    public void applyStyles(long timeUs, Map globalStyles, Map regionMap, String regionId, TreeMap out) {
    }

    public void collectEventTimes(TreeSet out, boolean includeChildren) {
    }
}
