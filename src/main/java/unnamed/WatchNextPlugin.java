package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The watch-next shelf plugin's state: shelf IO runs off the main thread and replies on it. */
public final class WatchNextPlugin {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
