package unnamed;

/** Debug logging switch of the mpv core's init. */
public final class DebugLog {
    public static volatile boolean enabled;

    private DebugLog() {
    }
}
