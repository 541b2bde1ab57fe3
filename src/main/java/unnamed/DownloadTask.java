/*
 * Wraps a task's JSON object and reads typed fields from it once, in the constructor, filling in
 * defaults for missing keys. The object itself stays the source of truth: toJson returns it whole,
 * and copyWith changes a copy and builds a new task from it, so unknown keys survive and every
 * derived field is recomputed. withSuggestedFilename picks a name from the response headers or the
 * URL and, when asked, checks paths from filePath to find a free name. Equality and hashing use
 * taskId alone, and the serializer passes the task through kotlinx JSON as its raw object.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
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
 * A download (or upload) task as the Dart side describes it. The JSON form is the Dart one: every
 * key is kept, so a task survives a round trip unchanged; the fields below are read from it.
 */
public final class DownloadTask {
    public static final Companion Companion = new Companion();

    /**
     * Kept by reference as passed in, while the fields below are snapshots taken at construction,
     * so later changes to this object would not reach them.
     */
    public final JSONObject json;
    public final String taskId;
    public final String url;
    public final String filename;
    public final Map<String, String> headers;
    public final String httpRequestMethod;
    public final String post;
    public final String directory;
    public final int baseDirectory;
    public final String group;
    public final int updates;
    public final boolean requiresWiFi;
    public final int retries;
    public final int retriesRemaining;
    public final boolean allowPause;
    public final int priority;
    public final String metaData;
    public final String displayName;
    public final long creationTime;
    public final String taskType;
    /** The URLs of a parallel download (the url alone for other tasks), and its chunks per URL. */
    public final java.util.List<String> urls;
    public final int chunks;

    public DownloadTask(JSONObject json) {
        this.json = json;
        // optString gives an empty string for a missing key, so taskId is never null, which equals
        // and hashCode rely on.
        this.taskId = json.optString("taskId");
        this.url = json.optString("url");
        this.filename = json.optString("filename");
        this.headers = new HashMap<>();
        JSONObject h = json.optJSONObject("headers");
        if (h != null) {
            for (Iterator<String> it = h.keys(); it.hasNext(); ) {
                String key = it.next();
                headers.put(key, h.optString(key));
            }
        }
        this.httpRequestMethod = json.optString("httpRequestMethod", "GET");
        // isNull is true both for a missing key and for JSON null, so either case leaves post null
        // instead of text.
        this.post = json.isNull("post") ? null : json.optString("post", null);
        this.directory = json.optString("directory");
        this.baseDirectory = json.optInt("baseDirectory", 0);
        this.group = json.optString("group", "default");
        this.updates = json.optInt("updates", 0);
        this.requiresWiFi = json.optBoolean("requiresWiFi", false);
        this.retries = json.optInt("retries", 0);
        this.retriesRemaining = json.optInt("retriesRemaining", 0);
        this.allowPause = json.optBoolean("allowPause", false);
        this.priority = json.optInt("priority", 5);
        this.metaData = json.optString("metaData");
        this.displayName = json.optString("displayName");
        // A task without creationTime gets the time it was parsed, so two parses of the same JSON
        // can differ here.
        this.creationTime = json.optLong("creationTime", System.currentTimeMillis());
        this.taskType = json.optString("taskType", "DownloadTask");
        java.util.List<String> urlList = new java.util.ArrayList<>();
        // urls falls back to the single url, so it always holds at least one element; a plain
        // download with url U gives [U].
        org.json.JSONArray u = json.optJSONArray("urls");
        if (u != null) {
            for (int i = 0; i < u.length(); i++) {
                urlList.add(u.optString(i));
            }
        }
        if (urlList.isEmpty()) {
            urlList.add(url);
        }
        this.urls = urlList;
        this.chunks = json.optInt("chunks", 1);
    }

    /** Parses the Dart JSON form. */
    public static DownloadTask fromJson(String jsonString) {
        // Turns org.json's checked exception into an unchecked one, so callers, including the
        // serializer's deserialize, get IllegalArgumentException for malformed text.
        try {
            return new DownloadTask(new JSONObject(jsonString));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid task JSON: " + e.getMessage(), e);
        }
    }

    /** The Dart JSON form. */
    public String toJson() {
        return json.toString();
    }

    /** A copy with one key of the JSON form changed. */
    public DownloadTask copyWith(String key, Object value) {
        try {
            // Going through text makes a deep copy, so the original task's object and fields stay
            // untouched.
            JSONObject copy = new JSONObject(json.toString());
            // A null value is stored as JSON NULL because put with a plain null would drop the key
            // instead.
            copy.put(key, value == null ? JSONObject.NULL : value);
            return new DownloadTask(copy);
        } catch (JSONException e) {
            // Reached only if put rejects the value, for example a non-finite double.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A copy named after the server's Content-Disposition filename, else the URL's last path
     * segment; with unique, " (n)" is added before the extension while that file exists.
     */
    public DownloadTask withSuggestedFilename(Context context, Map<String, java.util.List<String>> responseHeaders, boolean unique) {
        String name = null;
        // Every header is scanned, so the last Content-Disposition that matches wins, and only its
        // first value is read.
        for (Map.Entry<String, java.util.List<String>> e : responseHeaders.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase("Content-Disposition") && !e.getValue().isEmpty()) {
                // The optional star also matches the filename*=UTF-8'' form; the name runs up to a
                // quote or semicolon, so attachment; filename="report.pdf" gives report.pdf.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename\\*?=(?:UTF-8'')?\"?([^\";]+)\"?", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(e.getValue().get(0));
                if (m.find()) {
                    // Percent escapes are decoded, so na%20me.pdf becomes "na me.pdf".
                    name = Uri.decode(m.group(1).trim());
                    // Keeps only the text after the last slash or backslash, so a/b\c.txt becomes
                    // c.txt; with neither present, lastIndexOf gives -1 and the whole name stays.
                    name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                    if (name.equals(".") || name.equals("..")) {
                        name = null;
                    }
                }
            }
        }
        if (name == null || name.isEmpty()) {
            String segment = Uri.parse(url).getLastPathSegment();
            name = segment == null || segment.isEmpty() ? taskId : segment;
        }
        if (unique) {
            // dot > 0 keeps a name that starts with its only dot, such as .bashrc, whole as the
            // stem, so the suffix goes at the end: ".bashrc (1)".
            int dot = name.lastIndexOf('.');
            String stem = dot > 0 ? name.substring(0, dot) : name;
            String extension = dot > 0 ? name.substring(dot) : "";
            String candidate = name;
            // The plain name is tried first, then numbered names until no file exists at that
            // path: if a.zip and "a (1).zip" exist, the result is "a (2).zip".
            for (int n = 1; new File(filePath(context, candidate)).exists(); n++) {
                candidate = stem + " (" + n + ")" + extension;
            }
            name = candidate;
        }
        return copyWith("filename", name);
    }

    public boolean isDownloadTask() {
        // A type that mentions Upload, or is exactly DataTask, is not a download;
        // ParallelDownloadTask and any other type count as downloads.
        return !taskType.contains("Upload") && !"DataTask".equals(taskType);
    }

    public boolean isParallelDownloadTask() {
        return "ParallelDownloadTask".equals(taskType);
    }

    /** The task's update mode asks for status updates. */
    public boolean providesStatusUpdates() {
        // Update mode 3 asks for both status and progress, 1 for status only, 2 for progress only;
        // any other value asks for neither.
        return updates == 1 || updates == 3;
    }

    /** The task's update mode asks for progress updates. */
    public boolean providesProgressUpdates() {
        return updates == 2 || updates == 3;
    }

    /** Host of the url, or "" when it has none. */
    public String host() {
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * Full path of the task's file: base directory, then directory, then the filename (or the
     * given one).
     */
    public String filePath(Context context, String withFilename) {
        String base;
        // Base directory codes: 1 cache, 2 files, 3 files/Library, 4 no base (the directory is
        // used as given), and any other value, 0 included, the app_flutter folder in the data
        // directory.
        switch (baseDirectory) {
            case 1:
                base = context.getCacheDir().getPath();
                break;
            case 2:
                base = context.getFilesDir().getPath();
                break;
            case 3:
                base = new File(context.getFilesDir(), "Library").getPath();
                break;
            case 4:
                base = "";
                break;
            default:
                base = new File(context.getDataDir(), "app_flutter").getPath();
                break;
        }
        // The explicit name lets withSuggestedFilename check candidate names without building a
        // new task.
        String name = withFilename != null ? withFilename : filename;
        // Only non-empty parts are joined, so no doubled or leading slash appears; base 4 with an
        // empty directory and filename a.txt gives just a.txt.
        String dir = directory.isEmpty() ? base : (base.isEmpty() ? directory : base + "/" + directory);
        return dir.isEmpty() ? name : dir + "/" + name;
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests on taskId alone, so two versions of a task with, say, different filenames
        // count as equal in sets and maps.
        return other instanceof DownloadTask && taskId.equals(((DownloadTask) other).taskId);
    }

    @Override
    public int hashCode() {
        return taskId.hashCode();
    }

    @Override
    public String toString() {
        return "Task(taskId=" + taskId + ", url=" + url + ", filename=" + filename + ", group=" + group + ")";
    }

    /**
     * Both this and the Companion's serializer return the same single instance.
     */
    public static KSerializer<DownloadTask> serializer() {
        return TaskSerializer.INSTANCE;
    }

    /** Companion holder, as Kotlin callers name it. */
    public static final class Companion {
        public KSerializer<DownloadTask> serializer() {
            return TaskSerializer.INSTANCE;
        }
    }

    /** JSON-only serializer: the task is written as its Dart JSON object. */
    public static final class TaskSerializer implements KSerializer<DownloadTask> {
        public static final TaskSerializer INSTANCE = new TaskSerializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // Declares itself as a JSON element, so it works only with JSON encoders and decoders;
            // any other format fails at the casts below.
            return JsonElement.Companion.serializer().getDescriptor();
        }

        @Override
        public void serialize(Encoder encoder, DownloadTask value) {
            ((JsonEncoder) encoder).encodeJsonElement(Json.Default.parseToJsonElement(value.toJson()));
        }

        @Override
        public DownloadTask deserialize(Decoder decoder) {
            // Goes back through text and fromJson, so an element that is not an object ends in
            // IllegalArgumentException.
            return fromJson(((JsonDecoder) decoder).decodeJsonElement().toString());
        }
    }
}
