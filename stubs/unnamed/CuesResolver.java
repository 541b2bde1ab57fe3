// Stand-in for media3's CuesResolver (not in this repository): keeps subtitle cues with their times and answers which are showing.
package unnamed;

public interface CuesResolver {
	boolean addCues(CuesWithTiming cues, long currentPositionUs);

	ImmutableList getCuesAtTimeUs(long timeUs);

	void discardCuesBeforeTimeUs(long timeUs);

	long getPreviousCueChangeTimeUs(long timeUs);

	long getNextCueChangeTimeUs(long timeUs);

	void clear();
}
