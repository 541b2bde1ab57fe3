package unnamed;

import android.os.Binder;
import android.os.IBinder;

/** Local binder of a ParcelableBinder, written when it is parcelled. */
public final class ReceiverBinderStub extends Binder implements ReceiverBinder {
    public final ParcelableBinder owner;

    public ReceiverBinderStub(ParcelableBinder owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        // On the local side the stub is its own binder, so no proxy is involved.
        return this;
    }
}
