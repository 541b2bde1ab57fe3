/*
 * An immutable value describing how a file's playback ended: a reason, an optional source id, an
 * error code and a message. equals, hashCode and toString each cover all four fields.
 */
package unnamed;

public final class EndFileEvent implements PlayerEvent {
    public final EndFileReason reason;

    public final Long sourceId;
    public final FileErrorCode error;

    public final String errorMessage;

    public EndFileEvent(EndFileReason endReason, Long sourceId, FileErrorCode errorType, String errorMessage) {
        this.reason = endReason;

        this.sourceId = sourceId;
        this.error = errorType;

        this.errorMessage = errorMessage;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same instance skips every field check and falls through to true.
        if (this != obj) {
            if (!(obj instanceof EndFileEvent)) {
                return false;
            }
            EndFileEvent endFileEvent = (EndFileEvent) obj;
            // reason and error are compared by reference; sourceId and errorMessage go through
            // ResultKt.areEqual.
            if (this.reason != endFileEvent.reason) {
                return false;
            }

            if (!ResultKt.areEqual(this.sourceId, endFileEvent.sourceId)) {
                return false;
            }

            if (this.error != endFileEvent.error) {
                return false;
            }


            if (!ResultKt.areEqual(this.errorMessage, endFileEvent.errorMessage)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        EndFileReason endReason = this.reason;
        // Chains the four fields with the multiplier 31, with a null field counted as 0. An event
        // whose fields are all null therefore hashes to 0.
        int hashCode = (endReason == null ? 0 : endReason.hashCode()) * 31;
        Long sourceId = this.sourceId;
        int hashCode2 = (hashCode + (sourceId == null ? 0 : sourceId.hashCode())) * 31;
        FileErrorCode errorType = this.error;
        int hashCode3 = (hashCode2 + (errorType == null ? 0 : errorType.hashCode())) * 31;
        String message = this.errorMessage;
        return hashCode3 + (message != null ? message.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints every field, with null shown as "null".
        return "EndFile(reason=" + this.reason + ", sourceId=" + this.sourceId + ", error=" + this.error + ", errorMessage=" + this.errorMessage + ")";
    }
}
