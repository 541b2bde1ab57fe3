/*
 * Coroutine body that saves a task's status update locally after posting it failed. It serializes
 * the TaskStatusUpdate to JSON with the default Json instance. It stores the result in shared
 * preferences under the task id, inside a fixed map key. invoke builds a fresh instance bound to
 * the given continuation and runs that body at once.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import kotlin.Unit;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.functions.Function1;

public final class StatusUpdateStore extends SuspendLambda implements Function1 {
    public final DownloadTask update;
    public final TaskStatusUpdate statusUpdate;
    public final SharedPreferences preferences;

    public StatusUpdateStore(DownloadTask download, TaskStatusUpdate statusUpdate, SharedPreferences sharedPreferences, Continuation continuation) {
        super(1, continuation);
        this.update = download;
        this.statusUpdate = statusUpdate;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // Rethrows a failed previous result before anything is written.
        ObjectUtils.throwOnFailure(arg0);
        Log.d("TaskRunner", "Could not post status update -> storing locally");
        String storeTaskId = update.taskId;
        Json format = Json.Default;
        String encodedStatusUpdate = format.encodeToString((KSerializer) TaskStatusUpdate.Companion.serializer(), statusUpdate);
        // Keyed by taskId, so every update for one task goes to the same entry of the stored map.
        SerializationSupport.storeInPrefsMap("com.bbflight.background_downloader.statusUpdateMap.v2", storeTaskId, encodedStatusUpdate, preferences);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0) {
        Continuation continuation = (Continuation) p0;
        TaskStatusUpdate taskStatusUpdate = this.statusUpdate;
        SharedPreferences sharedPreferences = this.preferences;
        // A new instance carries the continuation, so this object's own state is left unchanged.
        StatusUpdateStore statusUpdateStore = new StatusUpdateStore(this.update, taskStatusUpdate, sharedPreferences, continuation);
        // The body has no suspension point, so it finishes within this call and invoke can return
        // Unit directly.
        statusUpdateStore.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
