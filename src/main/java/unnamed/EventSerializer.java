/*
 * Converts TimingRecord to and from JSON by building an org.json tree and exchanging it with a
 * kotlinx JsonElement through its text form. Serializing writes every field, using JSONObject.NULL
 * for absent values, and nests the payload as an object. Deserializing reads the element back into
 * a JSONObject and rebuilds the record and its AuthSettings. Both directions cast to JsonEncoder
 * or JsonDecoder, so they work only under the kotlinx Json format.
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
 * JSON serializer of TimingRecord: startMs, endMs, durationMs and the auth payload with its
 * fields.
 */
public final class EventSerializer implements KSerializer<TimingRecord> {
    public static final EventSerializer INSTANCE = new EventSerializer();

    @Override
    public SerialDescriptor getDescriptor() {
        // Reuses JsonElement's descriptor because the record travels as a free-form JSON element,
        // not as a structure of its own.
        return JsonElement.Companion.serializer().getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, TimingRecord value) {
        try {
            JSONObject o = new JSONObject();
            // orNull writes an explicit null, so a missing start time becomes "startMs":null and
            // the key is always present.
            o.put("startMs", orNull(value.startMs));
            o.put("endMs", orNull(value.endMs));
            o.put("durationMs", orNull(value.durationMs));
            AuthSettings a = value.payload;
            if (a == null) {
                o.put("payload", JSONObject.NULL);
            } else {
                JSONObject p = new JSONObject();
                p.put("accessToken", orNull(a.accessToken));
                // Each map is copied into a nested object. A null map is written as JSON null
                // rather than an empty object, so the two cases stay distinct on read.
                p.put("headers", a.headers == null ? JSONObject.NULL : new JSONObject(a.headers));
                p.put("cookies", a.cookies == null ? JSONObject.NULL : new JSONObject(a.cookies));
                p.put("createdAt", orNull(a.createdAt));
                p.put("refreshToken", orNull(a.refreshToken));
                p.put("fields", a.fields == null ? JSONObject.NULL : new JSONObject(a.fields));
                p.put("settings", a.settings == null ? JSONObject.NULL : new JSONObject(a.settings));
                p.put("name", orNull(a.name));
                p.put("expiresAt", orNull(a.expiresAt));
                // Next the tree is printed to text and parsed by kotlinx Json into the element the
                // encoder writes.
                o.put("payload", p);
            }
            ((JsonEncoder) encoder).encodeJsonElement(Json.Default.parseToJsonElement(o.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public TimingRecord deserialize(Decoder decoder) {
        try {
            JSONObject o = new JSONObject(((JsonDecoder) decoder).decodeJsonElement().toString());
            AuthSettings a = null;
            // A payload that is missing, null or not an object leaves the AuthSettings null.
            JSONObject p = o.optJSONObject("payload");
            if (p != null) {
                a = new AuthSettings();
                a.accessToken = p.isNull("accessToken") ? null : p.optString("accessToken");
                a.headers = map(p.optJSONObject("headers"));
                a.cookies = map(p.optJSONObject("cookies"));
                // isNull is true for both a missing key and JSON null, so either gives null. A
                // present value is read with optLong, which gives 0 when it is not a number.
                a.createdAt = p.isNull("createdAt") ? null : p.optLong("createdAt");
                a.refreshToken = p.isNull("refreshToken") ? null : p.optString("refreshToken");
                a.fields = map(p.optJSONObject("fields"));
                a.settings = map(p.optJSONObject("settings"));
                a.name = p.isNull("name") ? null : p.optString("name");
                a.expiresAt = p.isNull("expiresAt") ? null : p.optLong("expiresAt");
            }
            // The leading 15 is passed through as it stands. The three times follow the same null
            // rule as the payload's longs.
            return new TimingRecord(15, o.isNull("startMs") ? null : o.optLong("startMs"), o.isNull("endMs") ? null : o.optLong("endMs"),
                    o.isNull("durationMs") ? null : o.optLong("durationMs"), a);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object orNull(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * A null object gives null, so absent maps stay null. Values are taken with opt, so nested
     * objects, arrays and JSONObject.NULL keep their org.json forms.
     */
    private static Map<String, Object> map(JSONObject o) {
        if (o == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, o.opt(k));
        }
        return m;
    }
}
