package unnamed;

/** Builder of a task request. */
public class TaskRequestBuilder {
}
