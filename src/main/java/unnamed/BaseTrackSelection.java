/*
 * Selection of a nonempty subset of the tracks in one group. The constructor copies the chosen
 * formats, sorts them with DEFAULT_FORMAT_COMPARATOR and maps each one back to its group index, so
 * formats and trackIndices share the sorted order. The order of the indices given by the caller is
 * not kept. Each entry has a blacklist end time in elapsed-realtime milliseconds. The selected
 * position comes from getSelectedIndexInTrackGroup.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
    public static final SortComparator DEFAULT_FORMAT_COMPARATOR = new SortComparator(1);
    public final long[] blacklistUntilTimes;
    public final TrackFormat[] formats;
    public int hashCode;
    public final int length;
    public final TrackGroup trackGroup;
    public final int[] trackIndices;

    /**
     * The index array must be nonempty, or checkArgument rejects it.
     */
    public BaseTrackSelection(int i, TrackGroup trackGroupArray, int[] iArr) {
        ErrorReporter.checkArgument(iArr.length > 0);
        this.trackGroup = trackGroupArray;
        this.length = iArr.length;
        this.formats = new TrackFormat[this.length];
        for (int i2 = 0; i2 < iArr.length; i2++) {
            this.formats[i2] = trackGroupArray.formats[iArr[i2]];
        }
        Arrays.sort(this.formats, DEFAULT_FORMAT_COMPARATOR);
        this.trackIndices = new int[this.length];
        for (int i3 = 0; i3 < this.length; i3++) {
            // trackIndices[k] is the group index of formats[k]. Indices {2, 0} become {0, 2} when
            // the comparator puts format 0 first.
            this.trackIndices[i3] = trackGroupArray.indexOf(this.formats[i3]);
        }
        // Zero means not blacklisted. enable resets every entry to zero.
        this.blacklistUntilTimes = new long[this.length];
    }

    @Override
    public final TrackGroup getGroup() {
        return this.trackGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection baseTrackSelection = (BaseTrackSelection) obj;
        // Compares the sorted indices, so two selections built from the same indices in a
        // different order are equal.
        return this.trackGroup.equals(baseTrackSelection.trackGroup) && Arrays.equals(this.trackIndices, baseTrackSelection.trackIndices);
    }

    @Override
    public final TrackFormat getFormat(int i) {
        return this.formats[i];
    }

    @Override
    public final int hashCode() {
        if (this.hashCode == 0) {
            // Computed lazily and cached. A hash that works out to 0 looks uncached and is
            // computed again on each call.
            this.hashCode = Arrays.hashCode(this.trackIndices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.hashCode;
    }

    /**
     * Maps a position in this selection to the track's index in the group. getTrackIndex does the
     * reverse.
     */
    @Override
    public final int indexOf(int i) {
        return this.trackIndices[i];
    }

    @Override
    public final int getSelectedIndex() {
        return this.trackIndices[getSelectedIndexInTrackGroup()];
    }

    @Override
    public final TrackFormat getSelectedFormat() {
        return this.formats[getSelectedIndexInTrackGroup()];
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    /**
     * Blacklists entry i for j milliseconds unless that would leave no entry usable. With two
     * entries where entry 1 is already blacklisted, a call for entry 0 returns false and changes
     * nothing.
     */
    @Override
    public final boolean isBlacklisted(int i, long j) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean canBlacklist = blacklist(i, nowMs);
        int i2 = 0;
        // The check passes if entry i is already blacklisted or any other entry is not.
        while (i2 < this.length && !canBlacklist) {
            canBlacklist = (i2 == i || blacklist(i2, nowMs)) ? false : true;
            i2++;
        }
        if (!canBlacklist) {
            return false;
        }
        // saturatedAdd stops now plus j from overflowing. max keeps a later end time that was set
        // earlier.
        this.blacklistUntilTimes[i] = Math.max(this.blacklistUntilTimes[i], InflaterHelper.saturatedAdd(nowMs, j));
        return true;
    }

    @Override
    public final boolean blacklist(int i, long j) {
        // True while entry i's blacklist end time is later than the given time.
        return this.blacklistUntilTimes[i] > j;
    }

    @Override
    public final void enable() {
        Arrays.fill(this.blacklistUntilTimes, 0L);
    }

    @Override
    public void disable() {
    }

    @Override
    public final void setPlaybackActive(boolean z) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setPlaybackSpeed(float f) {
    }

    @Override
    public int getPreferredQueueSize(List list, long j) {
        // By default keeps the whole queue.
        return list.size();
    }

    @Override
    public final int getTrackIndex(int i) {
        // Linear search over the sorted indices. Returns -1 when the group index was not selected.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.trackIndices[i2] == i) {
                return i2;
            }
        }
        return -1;
    }
}
