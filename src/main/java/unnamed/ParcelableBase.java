package unnamed;

import android.os.Parcelable;

/** Base of the app's parcelable values. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }
}
