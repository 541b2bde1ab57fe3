package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Companion of TaskStatusUpdate: gives its serializer.
 */
public final class TaskStatusUpdateCompanion {
    public KSerializer<TaskStatusUpdate> serializer() {
        // Returns the same shared instance on every call.
        return TaskStatusUpdateSerializer.INSTANCE;
    }
}
