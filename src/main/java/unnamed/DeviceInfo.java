package unnamed;

import android.os.Build;

/** A tracked gamepad's name and ids; summary names this device for logs. */
public final class DeviceInfo {
    public static final String summary = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public final String name;
    public final int vendorId;
    public final int productId;

    public DeviceInfo(String name, int vendorId, int productId) {
        this.name = name;
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
