/*
 * Immutable record of nine fields that writes itself to an Android Parcel as one headed block of
 * numbered fields. CREATOR supplies the reverse direction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTrackInfo extends ParcelableBase {
    public final int major;

    public final int minor;

    public final int patch;

    public final long startTimeMs;

    public final long endTimeMs;

    public final String name;

    public final String value;

    public final int flagsA;

    public final int flagsB;

    public ParcelableTrackInfo(
            final int major,
            final int minor,
            final int patch,
            final long startTimeMs,
            final long endTimeMs,
            final String name,
            final String value,
            final int flagsA,
            final int flagsB) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.name = name;
        this.value = value;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // beginHeader opens the block and returns a position that finishHeader needs at the end,
        // so the two calls must stay paired around all field writes.
        final int pos = MathUtils.beginHeader(dest, 20293);
        // Each numeric field is preceded by a header holding its id, 1 to 9 in declaration order,
        // and its byte size: 4 for the ints and 8 for the longs. Changing an id or a size changes
        // the written layout.
        MathUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.major);
        MathUtils.writeHeader(dest, 2, 4);
        dest.writeInt(this.minor);
        MathUtils.writeHeader(dest, 3, 4);
        dest.writeInt(this.patch);
        MathUtils.writeHeader(dest, 4, 8);
        dest.writeLong(this.startTimeMs);
        MathUtils.writeHeader(dest, 5, 8);
        dest.writeLong(this.endTimeMs);
        // The two strings go through writeString under ids 6 and 7 instead of a fixed-size header.
        MathUtils.writeString(dest, 6, this.name);
        MathUtils.writeString(dest, 7, this.value);
        MathUtils.writeHeader(dest, 8, 4);
        dest.writeInt(this.flagsA);
        MathUtils.writeHeader(dest, 9, 4);
        dest.writeInt(this.flagsB);
        MathUtils.finishHeader(dest, pos);
    }

    public static final Parcelable.Creator<ParcelableTrackInfo> CREATOR = new TrackInfoCreator(24);
}
