/*
 * Immutable value tagged with a time and optional track, group and sample indices, where -1 marks
 * an index that is not set. The shorter constructors fill missing indices with -1, and the
 * value-only constructor also uses -1 for the time.
 */
package unnamed;

public final class TrackPosition {
    public final Object value;
    public final int trackIndex, groupIndex;
    public final long timeUs;
    public final int sampleIndex;

    public TrackPosition(final int trackIndex, final int groupIndex, final int sampleIndex, final long timeUs, final Object value) {
        this.value = value;
        this.trackIndex = trackIndex;
        this.groupIndex = groupIndex;
        this.timeUs = timeUs;
        this.sampleIndex = sampleIndex;
    }

    public TrackPosition(final long timeUs, final Object value) {
        this(-1, -1, -1, timeUs, value);
    }

    public TrackPosition(final Object value, final long timeUs, final int sampleIndex) {
        this(-1, -1, sampleIndex, timeUs, value);
    }

    public TrackPosition(final Object value) {
        this(-1L, value);
    }

    /**
     * Returns this same instance when the new value is equal; otherwise it returns a copy that
     * keeps every index and the time.
     */
    public TrackPosition withValue(final Object value) {
        if (this.value.equals(value)) return this;
        return new TrackPosition(trackIndex, groupIndex, sampleIndex, timeUs, value);
    }

    /**
     * Works like equals but ignores sampleIndex, so positions with the same value, track, group
     * and time match across samples. This method, equals and hashCode all call methods on value,
     * so a null value throws NullPointerException.
     */
    public boolean equalsExceptSampleIndex(final TrackPosition oom) {
        if (oom == null) return false;
        if (this == oom) return true;
        return value.equals(oom.value) && trackIndex == oom.trackIndex && groupIndex == oom.groupIndex && timeUs == oom.timeUs;
    }

    /**
     * Example: new TrackPosition(5000L, v) has trackIndex -1, so this returns false.
     */
    public boolean hasTrackIndex() {
        return trackIndex != -1;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackPosition)) return false;
        final TrackPosition that = (TrackPosition) obj;
        return equalsExceptSampleIndex(that) &&
                sampleIndex == that.sampleIndex;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + value.hashCode();
        result = 31 * result + trackIndex;
        result = 31 * result + groupIndex;
        // Only the low 32 bits of timeUs enter the hash. Hashing every field that equals compares
        // keeps equal objects on equal hashes.
        result = 31 * result + (int) timeUs;
        result = 31 * result + sampleIndex;
        return result;
    }
}
