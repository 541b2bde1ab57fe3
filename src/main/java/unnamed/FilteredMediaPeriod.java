/*
 * Wraps another MediaPeriod and hides every track group whose type is not in allowedGroupIds.
 * Nearly every call is forwarded unchanged to wrapped. prepare instead installs this object as
 * wrapped's callback, and the two callbacks pass this object rather than wrapped on to the stored
 * callback. onPrepared builds filteredGroups, which getTrackGroups returns, so the calls must come
 * in the order prepare, onPrepared, getTrackGroups.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

public final class FilteredMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public final MediaPeriod wrapped;
    public final ImmutableSet allowedGroupIds;
    /**
     * Set by prepare; if either callback method is reached before that, its getClass call throws
     * NullPointerException.
     */
    public MediaPeriodCallback callback;
    /**
     * Built by onPrepared and null until then.
     */
    public TrackGroupArray filteredGroups;

    public FilteredMediaPeriod(MediaPeriod wrapped, ImmutableSet allowedGroupIds) {
        this.wrapped = wrapped;
        this.allowedGroupIds = allowedGroupIds;
    }

    @Override
    public final long selectTracks(ExoTrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Forwarded as is; the arrays are not remapped against filteredGroups.
        return this.wrapped.selectTracks(trackSelections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public final void e() {
        this.wrapped.e();
    }

    @Override
    public final long getBufferedPositionUs() {
        return this.wrapped.getBufferedPositionUs();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return this.wrapped.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final void h() {
        this.wrapped.h();
    }

    @Override
    public final long seekToUs(long positionUs) {
        return this.wrapped.seekToUs(positionUs);
    }

    @Override
    public final boolean isLoading() {
        return this.wrapped.isLoading();
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader sequenceableLoader) {
        MediaPeriod m = (MediaPeriod) sequenceableLoader;
        LoaderCallback loaderCallback = this.callback;
        loaderCallback.getClass();
        // Passes this wrapper rather than the inner period, so the outer callback sees the
        // filtered period as the source.
        loaderCallback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getNextLoadPositionUs() {
        return this.wrapped.getNextLoadPositionUs();
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        // The callback is stored before forwarding, because wrapped may report back through
        // onPrepared or onContinueLoadingRequested, which both read it.
        this.callback = callback;
        this.wrapped.prepare(this, positionUs);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        // filteredGroups is set only in onPrepared, so asking before preparation finishes throws
        // NullPointerException.
        TrackGroupArray trackGroups = this.filteredGroups;
        trackGroups.getClass();
        return trackGroups;
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        return this.wrapped.continueLoading(loadingInfo);
    }

    @Override
    public final long readDiscontinuity() {
        return this.wrapped.readDiscontinuity();
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        this.wrapped.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.wrapped.reevaluateBuffer(positionUs);
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        // Keeps only groups whose type is in allowedGroupIds, in their original order. An empty
        // id set yields no groups.
        final TrackGroupArray trackGroups = mediaPeriod.getTrackGroups();
        final TrackGroupListBuilder builder = ImmutableLists.builder();
        for (int index = 0; index < trackGroups.length; index++) {
            TrackGroup trackGroup = trackGroups.get(index);
            Integer groupType = trackGroup.type;
            if (this.allowedGroupIds.contains(groupType)) {
                builder.add(trackGroup);
            }
        }
        // filteredGroups is assigned before callback.onPrepared runs, so that callback can already
        // call getTrackGroups on this wrapper.
        this.filteredGroups = new TrackGroupArray((TrackGroup[]) builder.build().toArray(new TrackGroup[0]));
        MediaPeriodCallback callback = this.callback;
        callback.getClass();
        callback.onPrepared(this);
    }
}
