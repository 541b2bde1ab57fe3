package unnamed;

/**
 * Kind of a task failure, as the Dart side names it.
 */
public enum ErrorType {
    general("TaskException"),
    fileSystem("TaskFileSystemException"),
    url("TaskUrlException"),
    connection("TaskConnectionException"),
    resume("TaskResumeException"),
    httpResponse("TaskHttpException");

    /**
     * This is the name Dart receives, so renaming it breaks the Dart side.
     */
    public final String typeString;

    ErrorType(String typeString) {
        this.typeString = typeString;
    }
}
