package unnamed;

/** Dolby Vision handling of the mpv core. */
public final class DolbyVisionSupport {
    public static final DolbyVisionSupport INSTANCE = new DolbyVisionSupport();

    private DolbyVisionSupport() {
    }
}
