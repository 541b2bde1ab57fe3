package unnamed;

import com.google.common.collect.ImmutableSet;

/**
 * Forwards every MediaPeriod call to wrapped but registers itself as wrapped's callback. This lets
 * prepared track groups be filtered before the real callback hears of them.
 */
public final class FilteredMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public final MediaPeriod wrapped;
    public final ImmutableSet allowedGroupIds;
    public MediaPeriodCallback callback;
    public TrackGroups filteredGroups;

    public FilteredMediaPeriod(MediaPeriod wrapped, ImmutableSet allowedGroupIds) {
        this.wrapped = wrapped;
        this.allowedGroupIds = allowedGroupIds;
    }

    @Override
    public final long d(ExoTrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        return this.wrapped.d(trackSelections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public final void e() {
        this.wrapped.e();
    }

    @Override
    public final long f() {
        return this.wrapped.f();
    }

    @Override
    public final long g(long positionUs, SeekParameters seekParameters) {
        return this.wrapped.g(positionUs, seekParameters);
    }

    @Override
    public final void h() {
        this.wrapped.h();
    }

    @Override
    public final long i(long positionUs) {
        return this.wrapped.i(positionUs);
    }

    @Override
    public final boolean j() {
        return this.wrapped.j();
    }

    @Override
    public final void k(SequenceableLoader sequenceableLoader) {
        // The caller's callback receives this wrapper, not the wrapped period, so it only ever
        // sees the filtered view.
        MediaPeriod m = (MediaPeriod) sequenceableLoader;
        LoaderCallback loaderCallback = this.callback;
        loaderCallback.getClass();
        loaderCallback.k(this);
    }

    @Override
    public final long m() {
        return this.wrapped.m();
    }

    @Override
    public final void n(MediaPeriodCallback callback, long positionUs) {
        // The callback is stored before forwarding, because wrapped may report back through c or
        // k, which both read it.
        this.callback = callback;
        this.wrapped.n(this, positionUs);
    }

    @Override
    public final TrackGroups o() {
        // filteredGroups is set only in c, so asking before preparation finishes throws
        // NullPointerException.
        TrackGroups trackGroups = this.filteredGroups;
        trackGroups.getClass();
        return trackGroups;
    }

    @Override
    public final boolean q(TimeSpanKey loadingInfo) {
        return this.wrapped.q(loadingInfo);
    }

    @Override
    public final long r() {
        return this.wrapped.r();
    }

    @Override
    public final void t(long positionUs, boolean toKeyframe) {
        this.wrapped.t(positionUs, toKeyframe);
    }

    @Override
    public final void w(long positionUs) {
        this.wrapped.w(positionUs);
    }

    @Override
    public final void c(MediaPeriod mediaPeriod) {
        // Keeps only groups whose type is in allowedGroupIds, in their original order. An empty
        // id set yields no groups.
        final TrackGroups trackGroups = mediaPeriod.o();
        final TrackGroupListBuilder builder = ImmutableLists.builder();
        for (int index = 0; index < trackGroups.a; index++) {
            MediaTrackGroup trackGroup = trackGroups.a(index);
            Integer groupType = trackGroup.type;
            if (this.allowedGroupIds.contains(groupType)) {
                builder.b(trackGroup);
            }
        }
        this.filteredGroups = new TrackGroups((MediaTrackGroup[]) builder.f().toArray(new MediaTrackGroup[0]));
        MediaPeriodCallback callback = this.callback;
        callback.getClass();
        callback.c(this);
    }
}
