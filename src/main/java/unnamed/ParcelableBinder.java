/*
 * Parcelable that writes a binder for itself into a parcel and has an empty event hook that
 * subclasses can override.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBinder implements Parcelable {
    /**
     * ParcelCreator(16) rebuilds instances when the parcel is read.
     */
    public static final Parcelable.Creator<ParcelableBinder> CREATOR = new ParcelCreator(16);
    public ReceiverBinder binder;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        // The lock keeps two concurrent writes from each creating a binder, so every parcel
        // carries the same binder object.
        synchronized (this) {
            // The binder is created on first use and then reused
            ReceiverBinder binder = this.binder;
            if (binder == null) {
                binder = new ReceiverBinderStub(this);
                this.binder = binder;
            }
            dest.writeStrongBinder(binder.asBinder());
        }
    }

    public void onEvent(int event, Bundle bundle) {
    }
}
