/*
 * Holds one decoder candidate as a name, a MIME type, a list of profiles and a software-only flag,
 * all fixed at construction. Equality and hashing use exactly these four fields, so candidates
 * with the same values, including the same profiles in the same order, behave as one key in maps
 * and sets.
 */
package unnamed;

import java.util.ArrayList;

public final class DecoderInfo {
    public final String name;
    public final String mimeType;
    public final ArrayList profiles;
    public final boolean softwareOnly;

    public DecoderInfo(String name, String mimeType, ArrayList profiles, boolean softwareOnly) {
        this.name = name;
        this.mimeType = mimeType;
        this.profiles = profiles;
        this.softwareOnly = softwareOnly;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecoderInfo)) {
            return false;
        }
        DecoderInfo decoderInfo = (DecoderInfo) obj;
        return this.name.equals(decoderInfo.name) && this.mimeType.equals(decoderInfo.mimeType) && this.profiles.equals(decoderInfo.profiles) && this.softwareOnly == decoderInfo.softwareOnly;
    }

    public final int hashCode() {
        // Folds name, mimeType, profiles and the flag into one value with multiplier 31 at each
        // step, so it depends on the same fields equals compares.
        return Boolean.hashCode(this.softwareOnly) + ((this.profiles.hashCode() + StatsUtil.combineHash(this.mimeType, this.name.hashCode() * 31, 31)) * 31);
    }

    public final String toString() {
        String name = this.name;
        String mimeType = this.mimeType;
        ArrayList profiles = this.profiles;
        boolean softwareOnly = this.softwareOnly;
        StringBuilder builder = StatsUtil.startBuilder("DvDecoderCandidate(name=", name, ", mime=", mimeType, ", profiles=");
        builder.append(profiles);
        builder.append(", isSoftwareOnly=");
        builder.append(softwareOnly);
        builder.append(")");
        return builder.toString();
    }
}
