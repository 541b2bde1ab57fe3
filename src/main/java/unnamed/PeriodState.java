/*
 * Holds a period's ids, window index, duration, window position and placeholder flag. Ad-group
 * queries are answered against the shared AdGroupSet.EMPTY rather than any per-instance ad state.
 * set fills all six fields at once. equals and hashCode cover those fields plus the empty ad
 * state. Each query resolves groups through getAdGroup, so its result depends on that set's
 * groupCount and groups.
 */
package unnamed;

import java.util.Objects;

public final class PeriodState {
    public Object periodId;
    public Object periodUid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public boolean isPlaceholder;

    static {
        StatsUtil.registerKeys(0, 1, 2, 3, 4);
        Tags.register(5);
        Tags.register(6);
    }

    public PeriodState() {
        AdGroupSet adPlaybackState = AdGroupSet.EMPTY;
    }

    /**
     * Returns the stored duration of the given ad, or -9223372036854775807 when the group's
     * adCount is -1. An ad index outside durationsUs throws.
     */
    public final long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
        AdGroup adGroup = AdGroupSet.EMPTY.getAdGroup(adGroupIndex);
        return adGroup.adCount != -1 ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
    }

    public final int getAdGroupIndexForPositionUs(long positionUs) {
        AdGroupSet adPlaybackState = AdGroupSet.EMPTY;
        long durationUsCopy = this.durationUs;
        int adGroupCount = adPlaybackState.groupCount;
        // Long.MIN_VALUE, or a position at or past a set duration, has no group.
        if (positionUs == Long.MIN_VALUE || (durationUsCopy != -9223372036854775807L && positionUs >= durationUsCopy)) {
            return -1;
        }
        int index;
        for (index = 0; index < adGroupCount; index++) {
            adPlaybackState.getAdGroup(index).getClass();
            adPlaybackState.getAdGroup(index).getClass();
            // Only a negative position can stop the scan. The scan then stops at the first group
            // whose count is -1 or that still has an ad to play. A non-negative position such as
            // 500 runs past every group, so the method returns -1.
            if (0L > positionUs) {
                AdGroup adGroup = adPlaybackState.getAdGroup(index);
                int adCount = adGroup.adCount;
                if (adCount == -1 || adGroup.getNextAdIndexToPlay(-1) < adCount) {
                    break;
                }
            }
        }
        if (index < adGroupCount) {
            if (durationUsCopy != -9223372036854775807L) {
                adPlaybackState.getAdGroup(index).getClass();
                // A found group is still rejected when the duration is set and negative.
                if (0L > durationUsCopy) {
                    return -1;
                }
            }
            return index;
        }
        return -1;
    }

    /**
     * Scans backward from the last group. A non-negative position stops at the last group at once.
     * Long.MIN_VALUE skips the loop and also keeps the last group. Any other negative position
     * runs to -1. For example, 2 groups and position 1000 pick group 1; with adCount 3 and states
     * [2,2,1], index 1 is returned because one state is 1.
     */
    public final int getAdGroupIndexAfterPositionUs(long positionUsCopy) {
        AdGroupSet adPlaybackState = AdGroupSet.EMPTY;
        int adGroupCount = adPlaybackState.groupCount;
        int adGroupIndex = adGroupCount - 1;
        if (adGroupIndex == adGroupCount - 1) {
            adPlaybackState.getAdGroup(adGroupIndex).getClass();
        }
        for (; adGroupIndex >= 0 && positionUsCopy != Long.MIN_VALUE; adGroupIndex--) {
            adPlaybackState.getAdGroup(adGroupIndex).getClass();
            if (positionUsCopy >= 0L) {
                break;
            }
        }
        if (adGroupIndex < 0) {
            return -1;
        }
        AdGroup adGroup = adPlaybackState.getAdGroup(adGroupIndex);
        int adCount = adGroup.adCount;
        // With a known count, the group counts only if some ad has state 0 or 1; a count of -1
        // accepts the group as is.
        if (adCount != -1) {
            for (int i = 0; i < adCount; i++) {
                int stateCopy = adGroup.states[i];
                if (stateCopy == 0 || stateCopy == 1) {
                    return adGroupIndex;
                }
            }
            return -1;
        }
        return adGroupIndex;
    }

    public final long getAdGroupTimeUs(int adGroupIndex) {
        // Resolves the group, so a bad index still fails, but the time is always 0.
        AdGroupSet.EMPTY.getAdGroup(adGroupIndex).getClass();
        return 0L;
    }

    public final int getFirstAdIndexToPlay(int adGroupIndex) {
        // Starts the group's search for the next ad to play from index -1.
        return AdGroupSet.EMPTY.getAdGroup(adGroupIndex).getNextAdIndexToPlay(-1);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && PeriodState.class.equals(other.getClass())) {
            PeriodState periodHolder = (PeriodState) other;
            // Ids are compared with Objects.equals so that nulls match, and the remaining fields
            // are compared by value.
            return Objects.equals(this.periodId, periodHolder.periodId) && Objects.equals(this.periodUid, periodHolder.periodUid) && this.windowIndex == periodHolder.windowIndex && this.durationUs == periodHolder.durationUs && this.positionInWindowUs == periodHolder.positionInWindowUs && this.isPlaceholder == periodHolder.isPlaceholder && AdGroupSet.EMPTY.equals(AdGroupSet.EMPTY);
        }
        return false;
    }

    public final boolean isAdGroupRemovable(int adGroupIndex) {
        AdGroupSet adPlaybackState = AdGroupSet.EMPTY;
        int adGroupCount = adPlaybackState.groupCount;
        // Returns false whatever the index; the group is only resolved when the index is the last
        // one.
        if (adGroupIndex == adGroupCount - 1 && adGroupIndex == --adGroupCount) {
            adPlaybackState.getAdGroup(adGroupIndex).getClass();
        }
        return false;
    }

    public final boolean isLivePostrollPlaceholder(int adGroupIndex) {
        // Always false; the group is resolved only to check that it is non-null.
        AdGroup adGroup = AdGroupSet.EMPTY.getAdGroup(adGroupIndex);
        adGroup.getClass();
        return false;
    }

    /**
     * Overwrites all six fields together and does no range or null checks.
     */
    public final void set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, boolean isPlaceholder) {
        AdGroupSet adPlaybackState = AdGroupSet.EMPTY;
        this.periodId = id;
        this.periodUid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public final int hashCode() {
        // 217 is 7 × 31, and each field is folded in with a factor of 31. Longs are reduced by
        // XOR-ing their high and low halves, so durationUs 1 contributes 1.
        int iHashCode = ((this.periodId == null ? 0 : this.periodId.hashCode()) + 217) * 31;
        iHashCode = ((iHashCode + (this.periodUid == null ? 0 : this.periodUid.hashCode())) * 31 + this.windowIndex) * 31;
        iHashCode = (((iHashCode + (int) (this.durationUs ^ (this.durationUs >>> 32))) * 31 + (int) (this.positionInWindowUs ^ (this.positionInWindowUs >>> 32))) * 31 + (this.isPlaceholder ? 1 : 0)) * 31;
        return AdGroupSet.EMPTY.hashCode() + iHashCode;
    }
}
