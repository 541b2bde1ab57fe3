/*
 * Android's Parcelable creator for ParcelableBinder: it builds fresh instances and typed arrays of
 * the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator; mode 16 makes ParcelableBinder instances. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int mode;

    public ParcelCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ParcelableBinder();
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed array with every slot null.
        return new ParcelableBinder[size];
    }
}
