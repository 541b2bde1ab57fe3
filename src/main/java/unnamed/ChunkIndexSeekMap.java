/*
 * Answers seek requests from per-track sync-sample tables. getSeekPoints looks up the chosen
 * track's sync sample at or before the requested time, falling back to the first one after it, and
 * turns that sample's timestamp and offset into a seek point. When the time falls between two sync
 * samples it adds a second point at the next one. When no track is named, each other track's sync
 * samples at those same times can lower the offsets, so the seek lands before data any track
 * needs.
 */
package unnamed;

public final class ChunkIndexSeekMap implements SeekMap {
    /**
     * Sentinel for "no time", one above Long.MIN_VALUE; a latest time equal to it means only one
     * seek point is returned.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public final long durationUs;
    public final Mp4Track[] segments;
    /**
     * Track used when callers pass -1; when this is also -1, no single track sets the seek time.
     */
    public final int defaultTrackIndex;

    public ChunkIndexSeekMap(long durationUs, Mp4Track[] segments, int defaultTrackIndex) {
        this.durationUs = durationUs;
        this.segments = segments;
        this.defaultTrackIndex = defaultTrackIndex;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(int trackIndex, long timeUs) {
        Mp4Track[] segmentArray = this.segments;
        // With no tracks there is nothing to look up, so both points are the stream start.
        if (segmentArray.length == 0) {
            SeekPoint start = SeekPoint.START;
            return new SeekPoints(start, start);
        } else {
            int defaultRepresentationIndex = this.defaultTrackIndex;
            int segmentIndex = trackIndex != -1 ? trackIndex : defaultRepresentationIndex;
            long earliestSeekTimeUs;
            long latestSeekTimeUs;
            // The minimum starts at Long.MAX_VALUE so any found offset replaces it through
            // Math.min; it stays there when no track yields a sync sample.
            long minimumSeekOffset = Long.MAX_VALUE;
            long maximumSeekOffset = -1L;
            if (segmentIndex != -1) {
                TrackSampleTable representationIndex = segmentArray[segmentIndex].sampleTable;
                int earlierSampleIndex = representationIndex.getIndexOfEarlierOrEqualSynchronizationSample(timeUs);
                if (earlierSampleIndex == -1) {
                    earlierSampleIndex = representationIndex.getIndexOfLaterOrEqualSynchronizationSample(timeUs);
                }
                long[] chunkOffsetsUs = representationIndex.offsets;
                long[] chunkTimesUs = representationIndex.timestampsUs;
                if (earlierSampleIndex == -1) {
                    SeekPoint start = SeekPoint.START;
                    return new SeekPoints(start, start);
                } else {
                    earliestSeekTimeUs = chunkTimesUs[earlierSampleIndex];
                    minimumSeekOffset = chunkOffsetsUs[earlierSampleIndex];
                    int laterSampleIndex;
                    // A second point is added only when the found sync sample lies strictly before
                    // timeUs and a different later one exists. With sync samples at 0, 2000000 and
                    // 4000000 us and timeUs 3000000, index 1 is found and index 2 follows, giving
                    // points at 2000000 and 4000000; timeUs 2000000 gives a single point.
                    if (earliestSeekTimeUs < timeUs
                            && earlierSampleIndex < representationIndex.sampleCount - 1
                            && (laterSampleIndex = representationIndex.getIndexOfLaterOrEqualSynchronizationSample(timeUs)) != -1
                            && laterSampleIndex != earlierSampleIndex) {
                        latestSeekTimeUs = chunkTimesUs[laterSampleIndex];
                        maximumSeekOffset = chunkOffsetsUs[laterSampleIndex];
                    } else {
                        latestSeekTimeUs = TIME_UNSET;
                    }
                }
            } else {
                // With neither an explicit nor a default track, the requested time itself is used
                // and offsets come only from the loop below.
                earliestSeekTimeUs = timeUs;
                latestSeekTimeUs = TIME_UNSET;
            }

            // With no explicit track, the other tracks may lower the seek offsets
            if (trackIndex == -1) {
                for (int i = 0; i < this.segments.length; ++i) {
                    if (i != segmentIndex) {
                        TrackSampleTable otherRepresentationIndex = this.segments[i].sampleTable;
                        long[] otherChunkOffsetsUs = otherRepresentationIndex.offsets;
                        int earlierSampleIndex =
                                otherRepresentationIndex.getIndexOfEarlierOrEqualSynchronizationSample(earliestSeekTimeUs);
                        if (earlierSampleIndex == -1) {
                            earlierSampleIndex = otherRepresentationIndex.getIndexOfLaterOrEqualSynchronizationSample(earliestSeekTimeUs);
                        }

                        if (earlierSampleIndex != -1) {
                            long offset = otherChunkOffsetsUs[earlierSampleIndex];
                            minimumSeekOffset = Math.min(offset, minimumSeekOffset);
                        }

                        // The later point's offset is likewise lowered by each other track's sync
                        // sample at that time.
                        if (latestSeekTimeUs != TIME_UNSET) {
                            earlierSampleIndex = otherRepresentationIndex.getIndexOfEarlierOrEqualSynchronizationSample(latestSeekTimeUs);
                            if (earlierSampleIndex == -1) {
                                earlierSampleIndex = otherRepresentationIndex.getIndexOfLaterOrEqualSynchronizationSample(latestSeekTimeUs);
                            }

                            if (earlierSampleIndex != -1) {
                                long offset = otherChunkOffsetsUs[earlierSampleIndex];
                                maximumSeekOffset = Math.min(offset, maximumSeekOffset);
                            }
                        }
                    }
                }
            }

            // One point is returned twice when there is no later sync sample.
            SeekPoint earlierSeekPoint = new SeekPoint(earliestSeekTimeUs, minimumSeekOffset);
            return latestSeekTimeUs == TIME_UNSET
                    ? new SeekPoints(earlierSeekPoint, earlierSeekPoint)
                    : new SeekPoints(earlierSeekPoint, new SeekPoint(latestSeekTimeUs, maximumSeekOffset));
        }
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        return this.getSeekPoints(-1, timeUs);
    }

    @Override
    public final boolean isSeekable(int track) {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
