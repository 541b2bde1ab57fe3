package unnamed;

/** Facts about the runtime. */
public final class RuntimeInfo {
    private RuntimeInfo() {
    }

    /** Whether this runs on Android (its framework classes are present). */
    public static boolean isAndroid() {
        try {
            // Only the class's presence matters; loading it fails off Android.
            Class.forName("android.os.Build");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
