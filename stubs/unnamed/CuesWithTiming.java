// Stand-in for media3's CuesWithTiming (not in this repository): cues with their start and end time (C.TIME_UNSET for open-ended).
package unnamed;

public final class CuesWithTiming {
	public final ImmutableList cues;
	public final long startTimeUs;
	public final long endTimeUs;

	public CuesWithTiming(ImmutableList cues, long startTimeUs, long endTimeUs) {
		this.cues = cues;
		this.startTimeUs = startTimeUs;
		this.endTimeUs = endTimeUs;
	}
}
