package unnamed;

/** Remote end of a ParcelableBinder. */
public interface ReceiverBinder {
    /**
     * Returns the binder written when the owner is parcelled.
     */
    android.os.IBinder asBinder();
}
