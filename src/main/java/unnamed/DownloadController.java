/*
 * Runs one download task as a WorkManager worker and reports each step to Dart. doWork sends the
 * running status, calls download, then sends the final status unless the id was cancelled
 * meanwhile. download opens the connection and adds Range and If-Range for a resumed task. It
 * hands parallel tasks to runParallelDownload, and otherwise records the response's code, headers,
 * mime type and charset in fields. It then streams the body into a temporary or partial file
 * through runTransfer. A paused transfer leaves its file and resume data; a complete one is moved
 * to the task's path. The static update methods post on the background channel, or store the
 * update when posting fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.WorkerParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import com.bbflight.background_downloader.TaskWorker;

/**
 * Runs a download task: the HTTP request, the transfer into a temporary file (StreamCopyTask) and
 * the move to the task's file, with status and progress updates to Dart on the way.
 */
public class DownloadController extends TransferWorker implements TaskHost {
    public static final String TAG = "TaskRunner";

    /**
     * These response fields are filled by download and passed with the final status, so a failed
     * or not-found task also carries the server's body and headers to Dart.
     */
    public String responseBody;
    public Integer responseStatusCode;
    public Map<String, String> responseHeaders;
    public String mimeType;
    public String charSet;

    public DownloadController(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean doWork() {
        DownloadTask task = readTask();
        SharedPreferences prefs = prefs();
        Log.i(TAG, "Starting download for taskId " + task.taskId);
        // The running status is reported before any connection is opened, so Dart sees it even
        // when the connection is refused.
        processStatusUpdate(task, TaskStatus.running, prefs, null, null, null, null, null, null, mAppContext);
        TaskStatus status;
        try {
            status = download(task);
        } catch (Exception e) {
            Log.w(TAG, "Error downloading taskId " + task.taskId + ": " + e);
            // download may already have set a specific exception, such as an HTTP error; only when
            // none is set does the thrown exception become a connection error with code -1.
            if (taskException == null) {
                taskException = new TaskException(ErrorType.connection, -1, String.valueOf(e.getMessage()));
            }
            status = TaskStatus.failed;
        } finally {
            // Read from the shared field rather than a local, because the connection is opened
            // inside download and may not exist if the URL failed to parse.
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }
        // A cancel from a notification or from cancelTasksWithIds has already reported canceled,
        // so a second final status is not sent.
        if (BackgroundDownloader.cancelled.contains(task.taskId)) {
            // the canceller has already reported the canceled status
            Log.i(TAG, "Task " + task.taskId + " was cancelled");
            return false;
        }
        // The exception is attached only to failed. A 404 therefore reaches Dart as notFound with
        // null exception fields but with the error body.
        processStatusUpdate(task, status, prefs, status == TaskStatus.failed ? taskException : null,
                responseBody, responseHeaders, responseStatusCode, mimeType, charSet, mAppContext);
        return status == TaskStatus.complete;
    }

    private TaskStatus download(DownloadTask task) throws Exception {
        // Kept in the field so that doWork's finally block can disconnect it whatever way download
        // ends.
        HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
        connection = conn;
        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        conn.setRequestMethod(task.httpRequestMethod);
        for (Map.Entry<String, String> h : task.headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        // A resumed download asks for the bytes after its partial file, while the ETag still matches.
        String partialFile = (String) mWorkerParams.inputData.get(TaskWorker.keyTempFilename);
        // Only a resumed task has these inputs. For example, start byte 40000 sends "Range:
        // bytes=40000-" and asks for everything from that byte on.
        Long partialLength = (Long) mWorkerParams.inputData.get(TaskWorker.keyStartByte);
        if (partialFile != null) {
            conn.setRequestProperty("Range", "bytes=" + partialLength + "-");
            String eTag = (String) mWorkerParams.inputData.get(TaskWorker.keyETag);
            if (eTag != null) {
                // With If-Range the server sends the partial answer only if the ETag still
                // matches, and the whole file otherwise.
                conn.setRequestProperty("If-Range", eTag);
            }
        }
        if (task.post != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(task.post.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A parallel task takes the opened connection and skips the single-file handling below.
        if (task.isParallelDownloadTask()) {
            return DownloaderCallsKt.runParallelDownload(this, task, conn);
        }
        int code = conn.getResponseCode();
        responseStatusCode = code;
        responseHeaders = new LinkedHashMap<>();
        // Header names are lowercased and only the first value is kept, so storeResumeData can
        // look up "etag" whatever case the server used. The null key, which holds the status line,
        // is skipped.
        for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                responseHeaders.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        // For example, "text/plain; charset=UTF-8" gives mimeType "text/plain" and charSet
        // "UTF-8".
        String contentType = conn.getContentType();
        if (contentType != null) {
            String[] parts = contentType.split(";");
            mimeType = parts[0].trim();
            for (int i = 1; i < parts.length; i++) {
                String p = parts[i].trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    charSet = p.substring(8);
                }
            }
        }
        // Codes 200 to 206 count as success; any other code reads the error stream as the response
        // body.
        if (code < 200 || code > 206) {
            responseBody = readAll(conn.getErrorStream());
            Log.i(TAG, "Response code " + code + " for taskId " + task.taskId);
            if (code == 404) {
                return TaskStatus.notFound;
            }
            taskException = new TaskException(ErrorType.httpResponse, code, "Invalid HTTP Request");
            return TaskStatus.failed;
        }
        long contentLength = conn.getContentLengthLong();
        File destination = new File(task.filePath(mAppContext, null));
        // Only a partial answer goes on in the partial file; a whole one starts over.
        boolean resumed = partialFile != null && code == 206;
        if (resumed) {
            startByte = partialLength;
        } else if (partialFile != null) {
            new File(partialFile).delete();
        }
        // The partial file is opened for appending, so new bytes follow the kept ones; a fresh
        // download truncates a new cache file instead.
        File temp = resumed ? new File(partialFile) : File.createTempFile("com.bbflight.background_downloader", null, mAppContext.getCacheDir());
        TaskStatus status;
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, resumed)) {
            status = DownloaderCallsKt.runTransfer(this, task, in, out, contentLength);
        }
        if (status == TaskStatus.paused) {
            // The next start is the old offset plus this run's bytes. For example, a resume from
            // 40000 that moved 15000 more stores 55000.
            storeResumeData(new ResumeData(task, temp.getPath(), startByte + bytesTransferred, responseHeaders.get("etag")));
            return status;
        }
        // Failed or canceled transfers delete their temporary file, so no partial data is left in
        // the cache directory.
        if (status != TaskStatus.complete) {
            temp.delete();
            return status;
        }
        DownloaderCallsKt.moveFinishedFile(this, temp, destination);
        // A last progress of 1.0 carries the final file's length as the expected size.
        if (task.providesProgressUpdates()) {
            processProgressUpdate(task, 1.0, prefs(), destination.length(), mAppContext);
        }
        return TaskStatus.complete;
    }

    /**
     * Keeps a paused download's resume data for its notification's resume, and sends it to Dart;
     * if it can't be posted it is stored for popResumeData.
     */
    private void storeResumeData(ResumeData resumeData) {
        DownloadTask task = resumeData.task;
        // The local map is written first, so a resume from the notification works whether or not
        // Dart receives the data.
        BackgroundDownloader.localResumeData.put(task.taskId, resumeData);
        ArrayList<Object> args = new ArrayList<>();
        args.add(resumeData.data);
        args.add(resumeData.requiredStartByte);
        args.add(resumeData.eTag);
        // The callback runs only when posting fails. It stores the task and its resume fields as
        // JSON under the task id, for popResumeData to return later.
        DownloaderCallsKt.postOnBackgroundChannel(mAppContext, "resumeData", task, args, () -> {
            try {
                String json = new JSONObject().put("task", new JSONObject(task.toJson())).put("data", resumeData.data)
                        .put("requiredStartByte", resumeData.requiredStartByte).put("eTag", resumeData.eTag).toString();
                SerializationSupport.storeInPrefsMap("com.bbflight.background_downloader.resumeDataMap.v2", task.taskId, json, prefs());
            } catch (JSONException e) {
                Log.w(TAG, "Could not store resume data of taskId " + task.taskId + ": " + e);
            }
            return Unit.INSTANCE;
        });
    }

    private static String readAll(InputStream in) {
        // Without an error stream there is no body, and any read failure also yields null rather
        // than failing the task.
        if (in == null) {
            return null;
        }
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = s.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Records a status change: a final status takes the task out of the task map, and the update
     * goes to Dart when the task asks for status updates; if it can't be posted it is stored
     * (StatusUpdateStore) for popStatusUpdates.
     */
    public static void processStatusUpdate(DownloadTask task, TaskStatus status, SharedPreferences prefs, TaskException exception,
            String responseBody, Map<String, String> responseHeaders, Integer responseStatusCode, String mimeType, String charSet, Context context) {
        // Chunk tasks of a parallel download record each status in a shared map, keyed by chunk
        // id.
        if ("chunk".equals(task.group)) {
            ParallelDownloads.chunkStatuses.put(task.taskId, status);
        }
        // The final-status removal from the task map happens even when the task asks for no status
        // updates.
        if (status.isFinalState()) {
            DocumentProps.updateTaskMap(prefs, task, true);
        }
        if (!task.providesStatusUpdates()) {
            return;
        }
        // The argument order is the one Dart reads: status ordinal, exception type, description
        // and HTTP code, then body, headers, code, mime type and charset.
        ArrayList<Object> args = new ArrayList<>();
        args.add(status.ordinal());
        args.add(exception == null ? null : exception.type.typeString);
        args.add(exception == null ? null : exception.description);
        args.add(exception == null ? null : exception.httpResponseCode);
        args.add(responseBody);
        args.add(responseHeaders);
        args.add(responseStatusCode);
        args.add(mimeType);
        args.add(charSet);
        // The stored update gets its own copy of the headers.
        LinkedHashMap<String, String> headers = responseHeaders == null ? null : new LinkedHashMap<>(responseHeaders);
        TaskStatusUpdate update = new TaskStatusUpdate(task, status, exception, responseBody, responseStatusCode, headers, mimeType, charSet);
        DownloaderCallsKt.postOnBackgroundChannel(context, "statusUpdate", task, args, () -> {
            new StatusUpdateStore(task, update, prefs, null).invoke(null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends progress (0 to 1) and the expected size to Dart when the task asks for progress
     * updates; if it can't be posted it is stored (ProgressUpdateSuspend) for popProgressUpdates.
     */
    public static void processProgressUpdate(DownloadTask task, double progress, SharedPreferences prefs, long expectedFileSize, Context context) {
        if (!task.providesProgressUpdates()) {
            return;
        }
        ArrayList<Object> args = new ArrayList<>();
        args.add(progress);
        args.add(expectedFileSize);
        // The last two arguments are fixed at -1.0 and -1, which Dart receives as ",-1.0,-1]".
        args.add(-1.0);
        args.add(-1L);
        // The time is taken when the progress is made, so a stored update keeps that time and not
        // the later time it was stored.
        long now = System.currentTimeMillis();
        DownloaderCallsKt.postOnBackgroundChannel(context, "progressUpdate", task, args, () -> {
            new ProgressUpdateSuspend(task, progress, now, prefs, null).invoke(null);
            return Unit.INSTANCE;
        });
    }
}
