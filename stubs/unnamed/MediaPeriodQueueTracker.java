// Stand-in for media3 DefaultAnalyticsCollector.MediaPeriodQueueTracker (not in this repository): the playing, reading and current periods of the queue.
package unnamed;

public final class MediaPeriodQueueTracker {
    public Object queue = ImmutableListBase.copyOf(java.util.Collections.emptyList());
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period = new Period();
    public Object timeline;

    /** The queue's first period when it is playing, else null. */
    public static MediaPeriodKey findCurrentPeriod(PlayerHandle player, ImmutableListBase queue, MediaPeriodKey playingPeriod, Period period) {
        // Ignores player and period, unlike media3's lookup.
        if (playingPeriod != null) {
            return playingPeriod;
        }
        return queue.isEmpty() ? null : (MediaPeriodKey) queue.get(0);
    }

    public void updateTimelines(Object timeline) {
        this.timeline = timeline;
    }
}
