// Stand-in for WorkManager TaskExecutor (not in this repository): the main-thread executor and the background dispatcher.
package unnamed;

public final class TaskExecutor {
    public final Object mainThreadExecutor = new ThreadExecutor();
    public Object taskDispatcher;
}
