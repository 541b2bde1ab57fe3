package unnamed;

import java.util.ArrayDeque;

/**
 * Queue of tasks run in order.
 */
public final class TaskDeque extends ArrayDeque<Object> {
}
