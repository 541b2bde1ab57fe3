/*
 * Describes a track both by position (type, group and track index) and by format fields (id,
 * label, language, MIME type, codecs, channel count, sample rate, selection flags). equals
 * compares all eleven fields, using ObjectUtils.areEqual for the strings so that nulls are
 * allowed. hashCode folds the same eleven fields in constructor order with multiplier 31, counting
 * null strings as 0. toString lists every field.
 */
package unnamed;

public final class TrackRestoreIdentity {
    public final String codecs;
    public final int channelCount;
    public final String formatId;
    public final String label;
    public final String language;
    public final int sampleRate;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final int trackIndex;
    public final int type;
    public final int groupIndex;

    /**
     * Parameter order differs from field order: type, groupIndex, trackIndex, then the five
     * strings from formatId to codecs, then channelCount, sampleRate and selectionFlags.
     */
    public TrackRestoreIdentity(int type, int groupIndex, int trackIndex, String formatId, String label, String language, String sampleMimeType, String codecs, int channelCount, int sampleRate, int selectionFlags) {
        this.type = type;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.formatId = formatId;
        this.label = label;
        this.language = language;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.selectionFlags = selectionFlags;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackRestoreIdentity)) {
            return false;
        }
        TrackRestoreIdentity that = (TrackRestoreIdentity) other;
        // Position and format are both compared, so the same format at another group or track
        // index is a different identity, and so is the same index with a different format.
        return this.type == that.type && this.groupIndex == that.groupIndex && this.trackIndex == that.trackIndex && ObjectUtils.areEqual(this.formatId, that.formatId) && ObjectUtils.areEqual(this.label, that.label) && ObjectUtils.areEqual(this.language, that.language) && ObjectUtils.areEqual(this.sampleMimeType, that.sampleMimeType) && ObjectUtils.areEqual(this.codecs, that.codecs) && this.channelCount == that.channelCount && this.sampleRate == that.sampleRate && this.selectionFlags == that.selectionFlags;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = Integer.hashCode(this.type);
        // groupIndex is combined with result * 31 through HashHelper.mix, and trackIndex is then
        // added directly without a further multiply.
        int result2 = HashHelper.mix(this.groupIndex, result * 31, 31) + this.trackIndex;
        String str = this.formatId;
        int result3 = (result2 * 31) + (str != null ? str.hashCode() : 0);
        String str2 = this.label;
        int result4 = (result3 * 31) + (str2 != null ? str2.hashCode() : 0);
        String str3 = this.language;
        int result5 = (result4 * 31) + (str3 != null ? str3.hashCode() : 0);
        String str4 = this.sampleMimeType;
        int result6 = (result5 * 31) + (str4 != null ? str4.hashCode() : 0);
        String str5 = this.codecs;
        // The last five fields are chained in one expression; example with null codecs, 2
        // channels, 48000 Hz and flags 1: ((((r6 * 31 + 0) * 31 + 2) * 31 + 48000) * 31 + 1),
        // which wraps silently on int overflow.
        int result7 = (((((((result6 * 31) + (str5 != null ? str5.hashCode() : 0)) * 31) + this.channelCount) * 31) + this.sampleRate) * 31) + this.selectionFlags;
        return result7;
    }

    public final String toString() {
        return "TrackRestoreIdentity(type=" + this.type + ", groupIndex=" + this.groupIndex + ", trackIndex=" + this.trackIndex + ", formatId=" + this.formatId + ", label=" + this.label + ", language=" + this.language + ", sampleMimeType=" + this.sampleMimeType + ", codecs=" + this.codecs + ", channelCount=" + this.channelCount + ", sampleRate=" + this.sampleRate + ", selectionFlags=" + this.selectionFlags + ')';
    }
}
