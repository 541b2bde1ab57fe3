/*
 * Holds one download task's progress with the time it was recorded, and converts it to and from
 * JSON by going through org.json. Writing builds a JSONObject and reparses its text as a
 * JsonElement, and reading reverses this. Both directions therefore need the JSON encoder and
 * decoder.
 */
package unnamed;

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
 * A progress update kept for popProgressUpdates: the task, its progress and when it was made.
 */
public final class ProgressRecord {
    public static final Companion Companion = new Companion();

    public final DownloadTask task;
    public final double progress;
    public final long updateTime;

    public ProgressRecord(DownloadTask task, double progress, long updateTime) {
        this.task = task;
        this.progress = progress;
        this.updateTime = updateTime;
    }

    public static final class Companion {
        public KSerializer<ProgressRecord> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** JSON form: {"task": ..., "progress": ..., "updateTime": ...}. */
    public static final class Serializer implements KSerializer<ProgressRecord> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // The descriptor is that of a generic JSON element, since the value travels as one
            // whole element rather than as typed fields.
            return JsonElement.Companion.serializer().getDescriptor();
        }

        @Override
        public void serialize(Encoder encoder, ProgressRecord value) {
            try {
                JSONObject o = new JSONObject();
                // The text from toJson is parsed back into a JSONObject so the task nests as an
                // object rather than as a quoted string.
                o.put("task", new JSONObject(value.task.toJson()));
                o.put("progress", value.progress);
                o.put("updateTime", value.updateTime);
                ((JsonEncoder) encoder).encodeJsonElement(Json.Default.parseToJsonElement(o.toString()));
            } catch (JSONException e) {
                // org.json's checked exception is rethrown unchecked because serialize declares no
                // checked exceptions.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ProgressRecord deserialize(Decoder decoder) {
            try {
                JSONObject o = new JSONObject(((JsonDecoder) decoder).decodeJsonElement().toString());
                // A missing key or a wrong type makes getJSONObject, getDouble or getLong throw a
                // JSONException, which is reported as IllegalArgumentException.
                return new ProgressRecord(new DownloadTask(o.getJSONObject("task")), o.getDouble("progress"), o.getLong("updateTime"));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
