/*
 * Makes a DownloadTask from a request builder and options, and returns the current task.
 */
package unnamed;

public interface TaskProvider {
    DownloadTask create(TaskRequestBuilder taskRequestBuilder, TaskOptions taskOptions);

    DownloadTask getTask();
}
