package unnamed;

/** Title and body of a download task's notification; both are required when read. */
public final class TaskNotification {
    public final String title;
    public final String body;

    public TaskNotification(String title, String body) {
        this.title = title;
        this.body = body;
    }

    /** Made by the serializer: bit 0 of seen marks the title as read, bit 1 the body. */
    public TaskNotification(String title, int seen, String body) {
        // Bits 0 and 1 must both be set (3). Otherwise the helper throws before any field is
        // assigned.
        if ((seen & 3) != 3) {
            RuntimeHelpers.throwMissingFields(seen, 3, TaskNotificationSerializer.INSTANCE.getDescriptor());
        }
        this.title = title;
        this.body = body;
    }
}
