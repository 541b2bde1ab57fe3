// Stand-in for media3's analytics queue update (not in this repository): the collector whose queue is updated.
package unnamed;

public final class AnalyticsUpdater {
    public final PlaybackAnalytics analytics;

    public AnalyticsUpdater(PlaybackAnalytics analytics) {
        this.analytics = analytics;
    }
}
