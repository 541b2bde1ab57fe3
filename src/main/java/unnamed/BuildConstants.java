package unnamed;

import android.os.Build;

/** Build values read once. */
public final class BuildConstants {
    /** The SDK level the app runs on. */
    public static final int buildValue = Build.VERSION.SDK_INT;

    /**
     * Not instantiable; the value is read once when the class loads.
     */
    private BuildConstants() {
    }
}
