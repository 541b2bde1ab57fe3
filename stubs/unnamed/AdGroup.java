// Stand-in for media3 AdPlaybackState.AdGroup (not in this repository): one ad group: count, durations and states of its ads.
package unnamed;

public final class AdGroup {
    public int adCount = -1;
    public long[] durationsUs = new long[0];
    public int[] states = new int[0];

    /** Index of the first ad after lastPlayedAdIndex that is unplayed or failed, or adCount. */
    public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
        int next = lastPlayedAdIndex + 1;
        // Ignores server-side insertion, where media3 stops at once.
        while (next < states.length && states[next] != 0 && states[next] != 1) {
            next++;
        }
        return next;
    }
}
