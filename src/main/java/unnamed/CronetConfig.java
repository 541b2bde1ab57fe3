package unnamed;

/** Fixed facts of the Cronet build the app uses. */
public final class CronetConfig {
    /** The app's Cronet comes from the platform's HTTP engine. */
    public static final CronetSource SOURCE = CronetSource.CRONET_SOURCE_PLATFORM;

    private CronetConfig() {
    }
}
