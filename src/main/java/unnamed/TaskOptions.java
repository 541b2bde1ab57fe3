package unnamed;

/** Options for creating a task. */
public class TaskOptions {
}
