// Stand-in for media3 MediaPeriod.Callback (not in this repository): told when a media period is prepared.
package unnamed;

public interface MediaPeriodCallback extends LoaderCallback {
    void onPrepared(MediaPeriod mediaPeriod);
}
