package unnamed;

import java.time.Duration;

/** Small helpers shared with the Cronet code. */
public final class ExternalProcessUtils {
    private ExternalProcessUtils() {
    }

    public static Duration zeroDuration() {
        // Always the same shared Duration.ZERO instance.
        return Duration.ZERO;
    }
}
