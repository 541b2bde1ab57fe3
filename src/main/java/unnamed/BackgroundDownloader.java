package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bbflight.background_downloader.TaskWorker;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The background downloader plugin: answers the Dart side's calls on its channel and keeps the
 * state that the download jobs share. Updates go to Dart on the background channel.
 */
public class BackgroundDownloader implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    public static final String TAG = "BackgroundDownloader";
    public static final String CHANNEL = "com.bbflight.background_downloader";
    public static final String BACKGROUND_CHANNEL = "com.bbflight.background_downloader.background";

    /** The attached plugin, and the channel on which updates go to Dart. */
    public static volatile BackgroundDownloader instance;
    public static volatile MethodChannel backgroundChannel;

    /** Optional queues: without a configuration neither exists. */
    public static volatile HoldingQueue holdingQueue;
    public static volatile TaskStateMachine stateMachine;

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock prefsLock = ObjectUtils.prefsLock;
    /** Ids of tasks cancelled or paused by the Dart side while their work may still run. */
    public static final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    public static final Set<String> pausedTaskIds = ConcurrentHashMap.newKeySet();
    /** The resume data of each paused download, by task id, for a resume from its notification. */
    public static final Map<String, ResumeData> localResumeData = new ConcurrentHashMap<>();
    public static final Mutex requireWiFiLock = MutexKt.Mutex(false);

    public Context applicationContext;
    public Activity activity;
    public MethodChannel channel;

    private Context requireContext() {
        Context c = applicationContext;
        if (c == null) {
            ObjectUtils.throwUninitializedPropertyAccessException("applicationContext");
        }
        return c;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        applicationContext = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
        backgroundChannel = new MethodChannel(binding.getBinaryMessenger(), BACKGROUND_CHANNEL);
        instance = this;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
        if (instance == this) {
            instance = null;
            backgroundChannel = null;
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    /**
     * Settings and stored updates are answered here at once; the other calls run as coroutines
     * (DownloaderCalls.kt) and answer when done.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getRequireWiFiSetting":
            case "popProgressUpdates":
            case "popResumeData":
            case "popStatusUpdates":
                try {
                    result.success(execute(call, null));
                } catch (Exception e) {
                    result.error("error", e.getMessage(), null);
                }
                return;
            default:
                DownloaderCallsKt.handleDownloaderCall(this, call, result);
        }
    }

    /**
     * Runs one of the settings calls through its SettingsCoroutine case and returns the reply; null
     * for other calls.
     */
    public Object execute(Object callArg, Continuation continuation) {
        MethodCall call = (MethodCall) callArg;
        int caseIndex;
        switch (call == null ? "" : call.method) {
            case "getRequireWiFiSetting":
                caseIndex = 0;
                break;
            case "popProgressUpdates":
                caseIndex = 1;
                break;
            case "popResumeData":
                caseIndex = 2;
                break;
            case "popStatusUpdates":
                caseIndex = 3;
                break;
            default:
                return null;
        }
        return new SettingsCoroutine(this, continuation, caseIndex).invoke(null, continuation);
    }

    /**
     * Reads and clears a map stored under the key (task id to JSON); returns it with the JSON as
     * strings.
     */
    public Map<String, Object> loadMap(String key) {
        SharedPreferences prefs = CursorUtils.getSharedPreferences(requireContext());
        Map<String, Object> result = new LinkedHashMap<>();
        prefsLock.writeLock().lock();
        try {
            JSONObject map = new JSONObject(prefs.getString(key, "{}"));
            for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                String id = it.next();
                result.put(id, String.valueOf(map.get(id)));
            }
            prefs.edit().remove(key).commit();
        } catch (JSONException e) {
            Log.w(TAG, "Could not read " + key + ": " + e);
        } finally {
            prefsLock.writeLock().unlock();
        }
        return result;
    }

    /**
     * Schedules the task's work: it is stored in the task map and run by a TaskWorker tagged with
     * the downloader tag, its id and its group. False when it could not be scheduled.
     */
    public static boolean enqueueTask(Context context, DownloadTask task, String notificationConfigJsonString, Object resumeData, BackgroundDownloader plugin) {
        try {
            SharedPreferences prefs = CursorUtils.getSharedPreferences(context);
            DocumentProps.updateTaskMap(prefs, task, false);
            cancelled.remove(task.taskId);
            pausedTaskIds.remove(task.taskId);
            Set<String> tags = new LinkedHashSet<>();
            tags.add(TAG);
            tags.add("taskId=" + task.taskId);
            tags.add("group=" + task.group);
            Map<String, Object> input = new LinkedHashMap<>();
            input.put(TaskWorker.keyTask, task.toJson());
            input.put(TaskWorker.keyNotificationConfig, notificationConfigJsonString);
            if (resumeData instanceof ResumeData resume && resume.data != null) {
                input.put(TaskWorker.keyTempFilename, resume.data);
                input.put(TaskWorker.keyStartByte, resume.requiredStartByte);
                input.put(TaskWorker.keyETag, resume.eTag);
            }
            WorkTaskParams.getInstance(context).enqueue(TaskWorker.class, tags, input);
            Log.v(TAG, "Enqueued task with id " + task.taskId);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Unable to enqueue task " + task.taskId + ": " + e);
            return false;
        }
    }

    /**
     * Cancels the tasks with the given ids: their work is cancelled and each known task gets the
     * canceled status. Returns true.
     */
    public boolean cancelTasksWithIds(List<?> taskIds) {
        Context ctx = requireContext();
        SharedPreferences prefs = CursorUtils.getSharedPreferences(ctx);
        Map<String, DownloadTask> tasks;
        prefsLock.readLock().lock();
        try {
            tasks = DocumentProps.getTaskMap(prefs);
        } finally {
            prefsLock.readLock().unlock();
        }
        WorkTaskParams wm = WorkTaskParams.getInstance(ctx);
        for (Object idObj : taskIds) {
            String id = String.valueOf(idObj);
            cancelled.add(id);
            wm.cancelAllByTag("taskId=" + id);
            DownloadTask task = tasks.get(id);
            if (task != null) {
                DownloadController.processStatusUpdate(task, TaskStatus.canceled, prefs, null, null, null, null, null, null, ctx);
            }
        }
        return true;
    }
}
