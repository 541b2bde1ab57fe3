// Stand-in for a mutable holder (not in this repository); as a metadata builder it holds a Bundle.
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import android.support.v4.media.MediaMetadataCompat;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    /** A builder over a copy of the metadata's bundle. */
    public ValueHolder(MediaMetadataCompat metadata) {
        this.value = new Bundle(metadata.bundle);
    }

    public ValueHolder putBitmap(String key, Bitmap bitmap) {
        ((Bundle) value).putParcelable(key, bitmap);
        return this;
    }
}
