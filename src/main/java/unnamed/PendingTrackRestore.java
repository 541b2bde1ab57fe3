/*
 * Immutable record of the audio and subtitle track identities to restore and whether subtitles
 * should stay disabled; either identity may be null, which hashCode and toString handle directly.
 */
package unnamed;

public final class PendingTrackRestore {
    public final TrackRestoreIdentity audio;
    public final TrackRestoreIdentity subtitle;
    public final boolean subtitleDisabled;

    public PendingTrackRestore(TrackRestoreIdentity audio, TrackRestoreIdentity subtitle, boolean subtitleDisabled) {
        this.audio = audio;
        this.subtitle = subtitle;
        this.subtitleDisabled = subtitleDisabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PendingTrackRestore)) return false;
        PendingTrackRestore other = (PendingTrackRestore) obj;
        // Identities are compared through EqualityUtils.areEqual and the flag directly; all three
        // must match.
        return EqualityUtils.areEqual(this.audio, other.audio)
                && EqualityUtils.areEqual(this.subtitle, other.subtitle)
                && this.subtitleDisabled == other.subtitleDisabled;
    }

    public final int hashCode() {
        TrackRestoreIdentity audio = this.audio;
        int hash = audio == null ? 0 : audio.hashCode();
        int result = hash * 31;
        TrackRestoreIdentity subtitle = this.subtitle;
        int subtitleHash = subtitle != null ? subtitle.hashCode() : 0;
        // Combines as (audioHash * 31 + subtitleHash) * 31 + flag hash, with null identities
        // counting as 0; two nulls and false give Boolean.hashCode(false), which is 1237.
        return Boolean.hashCode(this.subtitleDisabled) + (result + subtitleHash) * 31;
    }

    public final String toString() {
        TrackRestoreIdentity audio = this.audio;
        TrackRestoreIdentity subtitle = this.subtitle;
        boolean disabled = this.subtitleDisabled;
        return "PendingTrackRestore(audio=" + audio + ", subtitle=" + subtitle + ", subtitleDisabled=" + disabled + ")";
    }
}
