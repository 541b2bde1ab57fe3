package unnamed;

/**
 * Why a task failed: the kind, a description and, for HTTP failures, the response code.
 */
public final class TaskException {
    public final ErrorType type;
    public final int httpResponseCode;
    public final String description;

    public TaskException(ErrorType type, int httpResponseCode, String description) {
        this.type = type;
        this.httpResponseCode = httpResponseCode;
        this.description = description;
    }

    /** Without a response code; mask bit 2 marks it as left out (-1). */
    public TaskException(ErrorType type, String description, int mask) {
        // A response code of -1 means none was given.
        this(type, -1, description);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TaskException)) {
            return false;
        }
        TaskException o = (TaskException) other;
        // description must not be null, or equals and hashCode throw.
        return type == o.type && httpResponseCode == o.httpResponseCode && description.equals(o.description);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal exceptions hash alike.
        return (type.hashCode() * 31 + httpResponseCode) * 31 + description.hashCode();
    }

    @Override
    public String toString() {
        return "TaskException(type=" + type + ", httpResponseCode=" + httpResponseCode + ", description=" + description + ")";
    }
}
