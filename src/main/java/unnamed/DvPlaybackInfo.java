/*
 * Holds a source profile number, a path, a reason and an optional decoder name as an immutable
 * value, and gives it equality, hashing and a text form built from all four fields.
 */
package unnamed;

public final class DvPlaybackInfo {
    public final int sourceProfile;
    public final String path;
    public final String reason;
    public final String decoder;

    public DvPlaybackInfo(int sourceProfile, String path, String reason, String decoder) {
        // Calling getClass on path and reason throws NullPointerException when either is null, so
        // both are always set on a built instance; decoder is not checked and may be null.
        path.getClass();
        reason.getClass();
        this.sourceProfile = sourceProfile;
        this.path = path;
        this.reason = reason;
        this.decoder = decoder;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DvPlaybackInfo)) {
            return false;
        }
        DvPlaybackInfo dvPlaybackInfo = (DvPlaybackInfo) obj;
        // Fields are compared in declaration order and the method returns false at the first
        // difference; two null decoders count as equal when ObjectUtils.equal treats nulls that
        // way.
        if (this.sourceProfile != dvPlaybackInfo.sourceProfile) return false;
        if (!ObjectUtils.equal(this.path, dvPlaybackInfo.path)) return false;
        if (!ObjectUtils.equal(this.reason, dvPlaybackInfo.reason)) return false;
        if (!ObjectUtils.equal(this.decoder, dvPlaybackInfo.decoder)) return false;
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash starts from the profile, folds in path and then reason through hashCombine, and
        // adds the decoder hash last, using 0 when decoder is null.
        int i = Integer.hashCode(this.sourceProfile) * 31;
        int pathHash = StatsUtil.hashCombine(this.path, i, 31);
        return (this.decoder == null ? 0 : this.decoder.hashCode()) + StatsUtil.hashCombine(this.reason, pathHash, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DvPlaybackInfo(sourceProfile=" + this.sourceProfile + ", path=" + this.path + ", reason=" + this.reason + ", decoder=" + this.decoder + ")";
    }
}
