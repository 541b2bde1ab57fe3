package unnamed;

import android.content.Context;

/**
 * What runs a task: the task and its context.
 */
public interface TaskHost {
    /**
     * The task being run; getContext gives the Android context it runs in.
     */
    DownloadTask getTask();

    Context getContext();
}
