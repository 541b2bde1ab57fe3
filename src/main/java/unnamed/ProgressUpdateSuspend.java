/*
 * Saves a download task's progress locally when posting it failed. The body logs that, encodes a
 * ProgressRecord of the task, progress and update time as JSON, and stores it through
 * SerializationSupport under the task id in a fixed preferences map. invoke builds a fresh
 * instance bound to the continuation it receives and runs its body at once.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.functions.Function1;

public final class ProgressUpdateSuspend extends SuspendBlock implements Function1 {
  public final DownloadTask workSpec;
  public final double progress;
  public final long updateTime;
  public final SharedPreferences preferences;

  public ProgressUpdateSuspend(DownloadTask i, double d, long updateTime, SharedPreferences preferences, Continuation iVar) {
    super(1, iVar);
    this.workSpec = i;
    this.progress = d;
    this.updateTime = updateTime;
    this.preferences = preferences;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ObjectUtils.throwOnFailure(obj);
    Log.d("TaskRunner",
      "Could not post progress update -> storing locally");
    DownloadTask task = this.workSpec;
    String taskId = task.taskId;
    Json codec = Json.Default;
    ProgressRecord service = new ProgressRecord(task, this.progress, this.updateTime);
    SerializationSupport.storeInPrefsMap("com.bbflight.background_downloader.progressUpdateMap.v2", taskId,
      codec.encodeToString((KSerializer) ProgressRecord.Companion.serializer(), service), this.preferences);
    return Unit.INSTANCE;

  }

  @Override
  public final Object invoke(Object o) {
    Continuation continuation = (Continuation) o;
    long updateTime = this.updateTime;
    SharedPreferences preferences = this.preferences;
    // The copy carries the same task, progress, time and preferences; invokeSuspend has no
    // suspension point, so invoke finishes synchronously and returns Unit.
    ProgressUpdateSuspend step = new ProgressUpdateSuspend(workSpec, this.progress, updateTime, preferences, continuation);
    Unit unit = Unit.INSTANCE;

    step.invokeSuspend(unit);

    return unit;

  }
}
