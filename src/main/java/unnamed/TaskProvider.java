package unnamed;

/**
 * create builds a task from a request and options; getTask returns one.
 */
public interface TaskProvider {
    Task create(TaskRequestBuilder taskRequestBuilder, TaskOptions taskOptions);

    Task getTask();
}
