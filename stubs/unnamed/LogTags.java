// Stand-in for a media3 class holding a log tag (not in this repository).
package unnamed;

public final class LogTags {
    public static final String TAG = "DefaultMediaSourceFactory";

    private LogTags() {
    }
}
