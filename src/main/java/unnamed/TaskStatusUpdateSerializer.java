/*
 * Converts TaskStatusUpdate to and from a kotlinx JsonElement by building or reading an org.json
 * JSONObject and passing it across as text. Nullable fields are written as explicit JSON null and
 * read back as null, so a round trip keeps which values were absent. Both directions cast to the
 * JSON-specific encoder and decoder, so this serializer works only with a Json format.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON serializer of TaskStatusUpdate: the task as its Dart JSON, the status as its index, the
 * exception as type, httpResponseCode and description.
 */
public final class TaskStatusUpdateSerializer implements KSerializer<TaskStatusUpdate> {
    public static final TaskStatusUpdateSerializer INSTANCE = new TaskStatusUpdateSerializer();

    @Override
    public SerialDescriptor getDescriptor() {
        // The descriptor is JsonElement's, since the value goes out as one JSON element.
        return JsonElement.Companion.serializer().getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, TaskStatusUpdate value) {
        try {
            JSONObject o = new JSONObject();
            o.put("task", new JSONObject(value.task.toJson()));
            // The status is sent as its ordinal, so the enum's order is part of the format:
            // running becomes 1, paused 7.
            o.put("taskStatus", value.taskStatus.ordinal());
            if (value.exception != null) {
                JSONObject e = new JSONObject();
                e.put("type", value.exception.type.typeString);
                e.put("httpResponseCode", value.exception.httpResponseCode);
                e.put("description", value.exception.description);
                o.put("exception", e);
            } else {
                // Writing JSONObject.NULL keeps the key present with a null value rather than
                // omitting it.
                o.put("exception", JSONObject.NULL);
            }
            o.put("responseBody", value.responseBody == null ? JSONObject.NULL : value.responseBody);
            o.put("responseStatusCode", value.responseStatusCode == null ? JSONObject.NULL : value.responseStatusCode);
            // The header map becomes a nested JSON object keyed by header name.
            o.put("responseHeaders", value.responseHeaders == null ? JSONObject.NULL : new JSONObject(value.responseHeaders));
            o.put("mimeType", value.mimeType == null ? JSONObject.NULL : value.mimeType);
            o.put("charSet", value.charSet == null ? JSONObject.NULL : value.charSet);
            ((JsonEncoder) encoder).encodeJsonElement(Json.Default.parseToJsonElement(o.toString()));
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked because serialize cannot declare it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public TaskStatusUpdate deserialize(Decoder decoder) {
        try {
            // The decoded element is turned back into text and parsed by org.json.
            JSONObject o = new JSONObject(((JsonDecoder) decoder).decodeJsonElement().toString());
            TaskException exception = null;
            JSONObject e = o.optJSONObject("exception");
            if (e != null) {
                // A missing or unrecognised type string leaves the type as general.
                ErrorType type = ErrorType.general;
                for (ErrorType t : ErrorType.values()) {
                    if (t.typeString.equals(e.optString("type"))) {
                        type = t;
                    }
                }
                // A missing response code reads as -1, the same value the code-less TaskException
                // constructor uses.
                exception = new TaskException(type, e.optInt("httpResponseCode", -1), e.optString("description"));
            }
            LinkedHashMap<String, String> headers = null;
            JSONObject h = o.optJSONObject("responseHeaders");
            // Each header value is read as a string.
            if (h != null) {
                headers = new LinkedHashMap<>();
                for (Iterator<String> it = h.keys(); it.hasNext(); ) {
                    String k = it.next();
                    headers.put(k, h.optString(k));
                }
            }
            // A missing task or taskStatus key throws JSONException, reported as
            // IllegalArgumentException; an index outside TaskStatus's range throws
            // ArrayIndexOutOfBoundsException.
            return new TaskStatusUpdate(new DownloadTask(o.getJSONObject("task")), TaskStatus.values()[o.getInt("taskStatus")], exception,
                    o.isNull("responseBody") ? null : o.optString("responseBody"),
                    o.isNull("responseStatusCode") ? null : o.optInt("responseStatusCode"),
                    headers,
                    o.isNull("mimeType") ? null : o.optString("mimeType"),
                    o.isNull("charSet") ? null : o.optString("charSet"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
