/*
 * Packs many unrelated callback bodies into one Function1. The constructor stores a selector and
 * two captured objects, and invoke casts those objects and its single argument to the types the
 * chosen body expects. Several bodies do database work on a SQLiteConnection argument: inserts
 * through an adapter, and updates and a tag query on workspec. Others relay player or command
 * results to a Flutter MethodChannel.Result, remove a handler callback, or hand a flag to the UI
 * thread.
 */
package unnamed;

import kotlin.Unit;

import android.util.Log;

import com.beldevex.plezy.PlezyActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

// Shared Function1 implementation; classId selects which callback body runs.
public final class ActivityCallback implements Function1 {
    /**
     * Selector for the switch in invoke. Values 0 to 16 pick a case, and any other value falls
     * through to the default schedule insert.
     */
    public final int classId;
    /**
     * Captured objects whose types depend on classId. A pair that does not match the selected case
     * throws ClassCastException when invoke casts it.
     */
    public final Object first;
    public final Object second;

    public ActivityCallback(Object obj, int i, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                WorkNameDao workNameDao = (WorkNameDao) this.first;
                TaskRequest taskRequest = (TaskRequest) this.second;
                SQLiteConnection session = (SQLiteConnection) obj;
                // The argument is the connection to write on, so the insert runs on whatever
                // connection the caller supplies.
                workNameDao.adapter.insert(session, taskRequest);
                return Unit.INSTANCE;
            case 1:
                HandlerContext handlerHolder = (HandlerContext) this.first;
                ScheduledAction command = (ScheduledAction) this.second;
                Throwable error = (Throwable) obj;
                // Removes any pending post of this action from the handler's queue, so it will not
                // run later.
                handlerHolder.handler.removeCallbacks(command);
                return Unit.INSTANCE;
            case 2:
                MpvPlayerCore mpvPlayerCore = (MpvPlayerCore) this.first;
                Function1 function1 = (Function1) this.second;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Logs the outcome flag and passes a FrameRateAction built from the captured
                // callback and that same flag.
                mpvPlayerCore.log("frame rate switch, switched=" + booleanValue, new FrameRateAction(function1, booleanValue, 2));
                return Unit.INSTANCE;
            case 3:
                MpvQueryReply reply = (MpvQueryReply) this.first;
                MpvPlayerCore playerCore = (MpvPlayerCore) this.second;
                ResultWrapper result = (ResultWrapper) obj;
                // A result that arrives after the player was disposed, or before it is ready, is
                // treated as absent, so reply gets null.
                if (playerCore.disposed || !playerCore.ready) {
                    result = null;
                }
                // A value wrapped as CaughtFailure also yields null; otherwise the value is cast
                // to String and passed on unchanged.
                String output = result != null && !(result.value instanceof CaughtFailure) ? (String) result.value : null;
                reply.invoke(output);
                return Unit.INSTANCE;
            case 4:
                MpvPlayerCore playerCore2 = (MpvPlayerCore) this.first;
                FlutterResultCallback flutterResultCallback = (FlutterResultCallback) this.second;
                Map it = (Map) obj;
                // The reply is not sent here; it is wrapped with the map and handed to the player
                // core's post.
                playerCore2.post(new DeferredResult(flutterResultCallback, 8, it));
                return Unit.INSTANCE;
            case 5:
                MethodChannel.Result channelResult = (MethodChannel.Result) this.first;
                MpvContext mpvContext = (MpvContext) this.second;
                Object value = ((ResultWrapper) obj).value;
                Throwable orNull = ResultWrapper.exceptionOrNull(value);
                // Exactly one reply is sent. It is success when there is no error, a
                // not-initialized reply when the failure was a cancellation, and otherwise a
                // logged warning plus a SET_LOG_LEVEL_FAILED error.
                if (orNull == null) {
                    channelResult.success(null);
                } else if (orNull instanceof CancellationException) {
                    PlayerResultHelper.replyNotInitialized(channelResult);
                } else {
                    Log.w(mpvContext.tag, "MPV rejected log level change", orNull);
                    channelResult.error("SET_LOG_LEVEL_FAILED", "MPV log level change was rejected", null);
                }
                return Unit.INSTANCE;
            case 6:
                MethodChannel.Result channelResult2 = (MethodChannel.Result) this.first;
                List list = (List) this.second;
                Object value2 = ((ResultWrapper) obj).value;
                Throwable orNull2 = ResultWrapper.exceptionOrNull(value2);
                if (orNull2 == null) {
                    Long l = (Long) value2;
                    // A returned id of 42 is sent as a one-entry map with playlistEntryId set to
                    // 42, while a null id sends null.
                    channelResult2.success(l != null ? Collections.singletonMap("playlistEntryId", Long.valueOf(l.longValue())) : null);
                } else {
                    String message = orNull2.getMessage();
                    // An exception without a message falls back to a fixed text, and the captured
                    // list is returned as the error details.
                    if (message == null) {
                        message = "mpv command failed";
                    }
                    channelResult2.error("COMMAND_FAILED", message, list);
                }
                return Unit.INSTANCE;
            case 7:
                CompletionSink completionSink = (CompletionSink) this.first;
                EventConsumer eventConsumer = (EventConsumer) this.second;
                Event event = (Event) obj;
                // The sink is completed before the event is passed on, so it is already complete
                // even if accept throws.
                completionSink.complete(null);
                eventConsumer.accept(event);
                return Unit.INSTANCE;
            case 8:
                PlezyActivity plezyActivity = (PlezyActivity) this.first;
                AutoPipSupport autoPipSupport = (AutoPipSupport) this.second;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Object companion = PlezyActivity.Companion;
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // posts it there.
                plezyActivity.runOnUiThread(new NotifyTask(plezyActivity, autoPipSupport, booleanValue2));
                return Unit.INSTANCE;
            case 9:
                SchedulerIdStore schedulerIdStore = (SchedulerIdStore) this.first;
                LongPreferenceEntry longPreferenceEntry = (LongPreferenceEntry) this.second;
                SQLiteConnection session2 = (SQLiteConnection) obj;
                schedulerIdStore.adapter.insert(session2, longPreferenceEntry);
                return Unit.INSTANCE;
            case 10:
                String name = (String) this.first;
                kotlinx.coroutines.CompletableDeferred function = (kotlinx.coroutines.CompletableDeferred) this.second;
                Throwable error2 = (Throwable) obj;
                SharedPrefsTaskStore sharedPrefsTaskStore = SharedPrefsTaskStore.INSTANCE;
                // The Throwable argument is not consulted; the named task is released with its
                // deferred in every case.
                sharedPrefsTaskStore.releaseTask(name, function);
                return Unit.INSTANCE;
            case 11:
                SpecHolder specHolder = (SpecHolder) this.first;
                SystemIdInfo systemIdInfo = (SystemIdInfo) this.second;
                SQLiteConnection session3 = (SQLiteConnection) obj;
                specHolder.adapter.insert(session3, systemIdInfo);
                return Unit.INSTANCE;
            case 12:
                TagHolder tagHolder = (TagHolder) this.first;
                TagRequest tagRequest = (TagRequest) this.second;
                SQLiteConnection session4 = (SQLiteConnection) obj;
                tagHolder.adapter.insert(session4, tagRequest);
                return Unit.INSTANCE;
            case 13:
                WorkState workState = (WorkState) this.first;
                String id = (String) this.second;
                SQLiteConnection session5 = (SQLiteConnection) obj;
                String sql = "UPDATE workspec SET state=? WHERE id=?";
                // The enum state is stored as its integer code.
                SQLiteStatement tr = session5.prepare(sql);
                try {
                    tr.bindLong(1, DocumentProps.workStateToInt(workState));
                    tr.bindText(2, id);
                    tr.step();
                    // The changed-row count is read after the step, giving 0 when no row has this
                    // id.
                    return Integer.valueOf(ContextOps.changes(session5));
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    tr.close();
                }
            case 14:
                String tag = (String) this.first;
                WorkSpecHolder workSpecHolder = (WorkSpecHolder) this.second;
                SQLiteConnection session6 = (SQLiteConnection) obj;
                // Selects the specs whose id appears in worktag for the given tag. Columns are
                // read by position below, so their order here must match those indexes.
                String sql2 = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)";
                SQLiteStatement tr2 = session6.prepare(sql2);
                try {
                    tr2.bindText(1, tag);
                    // Two maps keyed by spec id, one passed to attachTags and one to
                    // attachPrereqs. Each is seeded with an empty list for every returned id.
                    ArrayMap arrayMap = new ArrayMap(0);
                    ArrayMap arrayMap2 = new ArrayMap(0);
                    while (tr2.step()) {
                        String text = tr2.getText(0);
                        // A repeated id keeps its first list instead of replacing it.
                        if (!arrayMap.containsKey(text)) {
                            arrayMap.put(text, new ArrayList());
                        }
                        String text2 = tr2.getText(0);
                        if (!arrayMap2.containsKey(text2)) {
                            arrayMap2.put(text2, new ArrayList());
                        }
                    }
                    // Rewinds the statement so the second loop reads the same rows again after the
                    // maps have been handed to the attach calls.
                    tr2.reset();
                    workSpecHolder.attachTags(session6, arrayMap);
                    workSpecHolder.attachPrereqs(session6, arrayMap2);
                    ArrayList arrayList = new ArrayList();
                    while (tr2.step()) {
                        String text3 = tr2.getText(0);
                        WorkState workState2 = DocumentProps.toWorkState((int) tr2.getLong(1));
                        byte[] blob = tr2.getBlob(2);
                        DataBlob empty = DataBlob.EMPTY;
                        // The output column's bytes are decoded into a DataBlob.
                        DataBlob data = AppConfig.fromBytes(blob);
                        int i = (int) tr2.getLong(3);
                        int i2 = (int) tr2.getLong(4);
                        // Columns are read out of SELECT order: 14 to 22 here, then 5 to 13 for
                        // the constraints.
                        long j = tr2.getLong(14);
                        long j2 = tr2.getLong(15);
                        long j3 = tr2.getLong(16);
                        BackoffPolicy backoffPolicy = DocumentProps.toBackoffPolicy((int) tr2.getLong(17));
                        long j4 = tr2.getLong(18);
                        long j5 = tr2.getLong(19);
                        int i3 = (int) tr2.getLong(20);
                        long j6 = tr2.getLong(21);
                        int i4 = (int) tr2.getLong(22);
                        NetworkType networkType = DocumentProps.toNetworkType((int) tr2.getLong(5));
                        NetworkRequestValue networkRequest = DocumentProps.toNetworkRequest(tr2.getBlob(6));
                        // Integer flags become booleans, with any nonzero value meaning true.
                        boolean z = ((int) tr2.getLong(7)) != 0;
                        boolean z2 = ((int) tr2.getLong(8)) != 0;
                        boolean z3 = ((int) tr2.getLong(9)) != 0;
                        boolean z4 = ((int) tr2.getLong(10)) != 0;
                        long j7 = tr2.getLong(11);
                        long j8 = tr2.getLong(12);
                        LinkedHashSet uriTriggers = DocumentProps.toUriTriggers(tr2.getBlob(13));
                        ConstraintsValue constraintsValue = new ConstraintsValue(networkRequest, networkType, z, z2, z3, z4, j7, j8, uriTriggers);
                        // Fetches the list stored in the first map for this row's id.
                        Object tagsValue = MapPutter.get(tr2.getText(0), arrayMap);
                        List tagList = (List) tagsValue;
                        Object prereqsValue = MapPutter.get(tr2.getText(0), arrayMap2);
                        // The constructor's argument order differs from column order. For example,
                        // run_attempt_count (column 3) comes after the constraints, while
                        // initial_delay (column 14) is fourth.
                        arrayList.add(new WorkSpecRecord(text3, workState2, data, j, j2, j3, constraintsValue, i, backoffPolicy, j4, j5, i3, i2, j6, i4, tagList, (List) prereqsValue));
                    }
                    // Records keep the query's row order, and a tag that matches nothing yields an
                    // empty list.
                    return arrayList;
                } finally {
                    tr2.close();
                }
            case 15:
                DataBlob dataBlob = (DataBlob) this.first;
                String workSpecId = (String) this.second;
                SQLiteConnection session7 = (SQLiteConnection) obj;
                String sql3 = "UPDATE workspec SET output=? WHERE id=?";
                SQLiteStatement tr3 = session7.prepare(sql3);
                try {
                    DataBlob empty2 = DataBlob.EMPTY;
                    // The output is serialized to bytes before binding; the update changes nothing
                    // when no row has that id.
                    tr3.bindBlob(1, AppConfig.toBytes(dataBlob));
                    tr3.bindText(2, workSpecId);
                    tr3.step();
                    return Unit.INSTANCE;
                } finally {
                    tr3.close();
                }
            case 16:
                WorkSpecHolder workSpecHolder2 = (WorkSpecHolder) this.first;
                WorkSpecRequest workSpecRequest = (WorkSpecRequest) this.second;
                SQLiteConnection session8 = (SQLiteConnection) obj;
                workSpecHolder2.adapter.insert(session8, workSpecRequest);
                return Unit.INSTANCE;
            default:
                // Any classId outside 0 to 16 lands here.
                ScheduleHolder scheduleHolder = (ScheduleHolder) this.first;
                ScheduleRequest scheduleRequest = (ScheduleRequest) this.second;
                SQLiteConnection session9 = (SQLiteConnection) obj;
                scheduleHolder.adapter.insert(session9, scheduleRequest);
                return Unit.INSTANCE;
        }
    }
}
