package unnamed;

/**
 * Log tag of the foreground updater.
 */
public final class ForegroundRunnable {
    /**
     * 23 characters, the log tag length limit of older Android releases, hence the cut name.
     */
    public static final String TAG = "WM-WorkForegroundRunnab";

    private ForegroundRunnable() {
    }
}
