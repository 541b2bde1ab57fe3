/*
 * Serializable record of one status change of a download task: the task, its new status, an
 * optional exception and optional response details (body, status code, headers, MIME type and
 * charset). The deserializing constructor requires all eight fields, while the other constructor
 * takes them as given. Equality checks every field, and hashing combines the same fields with 31
 * as multiplier.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class TaskStatusUpdate {
    public static final TaskStatusUpdateCompanion Companion = new TaskStatusUpdateCompanion();

    /**
     * One slot per property in declaration order; only taskStatus (slot 1) and responseHeaders
     * (slot 5) have serializers, built lazily in PUBLICATION mode, where concurrent first calls
     * may each compute one but a single result is kept.
     */
    public static final Lazy[] childSerializers;
    public final DownloadTask task;
    public final TaskStatus taskStatus;
    public final TaskException exception;

    public final String responseBody;
    public final Integer responseStatusCode;

    public final Map responseHeaders;

    public final String mimeType;

    public final String charSet;

    static {
        SerializerLambda statusSerializer = new SerializerLambda(23);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{null, LazyKt.lazy(mode, statusSerializer), null, null, null, LazyKt.lazy(mode, new SerializerLambda(24)), null, null};
    }

    /**
     * seen is a bitmask of the properties found while decoding, one bit per property from task at
     * bit 0 to charSet at bit 7; bits above 7 are masked away.
     */
    public TaskStatusUpdate(int seen, DownloadTask task, TaskStatus taskStatus, TaskException exception, String responseBody, Integer responseStatusCode, Map responseHeaders, String mimeType, String charSet) {
        // all eight fields must be present in the serialized form
        if (255 != (seen & 255)) {
            // E.g. seen 127 lacks bit 7, so 127 & 255 is not 255 and seen, the expected 255 and
            // the serializer's descriptor go to throwMissingFields.
            RuntimeHelpers.throwMissingFields(seen, 255, TaskStatusUpdateSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.task = task;
        this.taskStatus = taskStatus;
        this.exception = exception;
        this.responseBody = responseBody;
        this.responseStatusCode = responseStatusCode;
        this.responseHeaders = responseHeaders;
        this.mimeType = mimeType;
        this.charSet = charSet;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskStatusUpdate)) {
            return false;
        }
        TaskStatusUpdate other = (TaskStatusUpdate) o;
        if (!Checks.areEqual(this.task, other.task)) {
            return false;
        }
        // taskStatus is compared by identity, the other fields through null-safe Checks.areEqual.
        if (this.taskStatus != other.taskStatus) {
            return false;
        }
        if (!Checks.areEqual(this.exception, other.exception)) {
            return false;
        }
        if (!Checks.areEqual(this.responseBody, other.responseBody)) {
            return false;
        }
        if (!Checks.areEqual(this.responseStatusCode, other.responseStatusCode)) {
            return false;
        }
        if (!Checks.areEqual(this.responseHeaders, other.responseHeaders)) {
            return false;
        }
        if (!Checks.areEqual(this.mimeType, other.mimeType)) {
            return false;
        }
        if (!Checks.areEqual(this.charSet, other.charSet)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // task must be non-null and adds only its taskId's hash; null optional fields add 0, and
        // each step multiplies the running sum by 31.
        int hash1 = this.task.taskId.hashCode() * 31;
        int hash2 = (this.taskStatus.hashCode() + hash1) * 31;
        TaskException exc = this.exception;
        int hash3 = (hash2 + (exc == null ? 0 : exc.hashCode())) * 31;
        String body = this.responseBody;
        int hash4 = (hash3 + (body == null ? 0 : body.hashCode())) * 31;
        Integer code = this.responseStatusCode;
        int hash5 = (hash4 + (code == null ? 0 : code.hashCode())) * 31;
        Map headers = this.responseHeaders;
        int hash6 = (hash5 + (headers == null ? 0 : headers.hashCode())) * 31;
        String mime = this.mimeType;
        int hash7 = (hash6 + (mime == null ? 0 : mime.hashCode())) * 31;
        String charSet = this.charSet;
        int hash8 = hash7 + (charSet != null ? charSet.hashCode() : 0);
        return hash8;
    }

    public final String toString() {
        return "TaskStatusUpdate(task=" + this.task + ", taskStatus=" + this.taskStatus + ", exception=" + this.exception + ", responseBody=" + this.responseBody + ", responseStatusCode=" + this.responseStatusCode + ", responseHeaders=" + this.responseHeaders + ", mimeType=" + this.mimeType + ", charSet=" + this.charSet + ')';
    }

    /**
     * Direct constructor with no presence check; the headers arrive as a LinkedHashMap, which
     * keeps their insertion order.
     */
    public TaskStatusUpdate(DownloadTask task, TaskStatus taskStatus, TaskException exception, String responseBody, Integer responseStatusCode, LinkedHashMap responseHeaders, String mimeType, String charSet) {
        this.task = task;
        this.taskStatus = taskStatus;
        this.exception = exception;
        this.responseBody = responseBody;
        this.responseStatusCode = responseStatusCode;
        this.responseHeaders = responseHeaders;
        this.mimeType = mimeType;
        this.charSet = charSet;
    }
}
