// Stand-in for androidx.media MediaMetadataCompat (not in this repository): media metadata kept in a Bundle.
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.KeyTypeMap;

public final class MediaMetadataCompat implements Parcelable {
    /** The type of each known metadata key. */
    public static final KeyTypeMap p = new KeyTypeMap();

    public static final Parcelable.Creator<MediaMetadataCompat> CREATOR = new Parcelable.Creator<MediaMetadataCompat>() {
        @Override
        public MediaMetadataCompat createFromParcel(Parcel in) {
            Bundle bundle = in.readBundle(MediaMetadataCompat.class.getClassLoader());
            return new MediaMetadataCompat(bundle != null ? bundle : new Bundle());
        }

        @Override
        public MediaMetadataCompat[] newArray(int size) {
            return new MediaMetadataCompat[size];
        }
    };

    public final Bundle bundle;
    /** The platform metadata this was made from, if any. */
    public Object o;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
