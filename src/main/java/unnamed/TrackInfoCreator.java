package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator of ParcelableTrackInfo; the app only writes these, so reading one back is unsupported. */
public final class TrackInfoCreator implements Parcelable.Creator {
    public final int mode;

    public TrackInfoCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Unparcelling always throws, so these can't round-trip through a Parcel.
        throw new UnsupportedOperationException("ParcelableTrackInfo is not read back");
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableTrackInfo[size];
    }
}
