package unnamed;

/** Holder of the build's SDK level; see BuildConstants. */
public final class BuildSdkHelper {
    /**
     * The one shared instance; the private constructor allows no other.
     */
    public static final BuildSdkHelper INSTANCE = new BuildSdkHelper();

    private BuildSdkHelper() {
    }
}
