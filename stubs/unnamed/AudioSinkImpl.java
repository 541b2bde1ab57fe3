// Stand-in for media3 DefaultAudioSink's static release bookkeeping (not in this repository).
package unnamed;

import java.util.concurrent.ExecutorService;

public final class AudioSinkImpl {
    public static final Object RELEASE_LOCK = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioSinkImpl() {
    }
}
