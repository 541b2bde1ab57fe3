/*
 * Continues a media open request in one of two ways, chosen by kind. Kind 0 receives the opened
 * file result. It checks that the request still belongs to the current player session and open
 * call, and then either rejects it or sends mpv a loadfile command. Kind 1 only posts an
 * OpenReadyTask with the readiness flag to the session's handler. The shared AtomicBoolean decides
 * which path finishes a request: only the path whose compareAndSet(false, true) succeeds may
 * reply. Every losing path just closes the result.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class OpenRequestCallback implements Function1 {
    public final int kind;

    public OpenRequestCallback(AtomicBoolean atomicBoolean, int i, PlaybackSession playbackSession, Activity activity, MpvPlayerCore mpvPlayerCore, OpenTimeoutTask openTimeoutTask, FallbackRequest fallbackRequest) {
        this.kind = 0;
        this.handled = atomicBoolean;
        this.generation = i;
        this.session = playbackSession;
        this.activity = activity;
        this.player = mpvPlayerCore;
        this.task = openTimeoutTask;
        this.request = fallbackRequest;
    }

    /**
     * Shared with the timeout task and the load callback. Once it is true, the request has been
     * answered, and any later result is only closed.
     */
    public final AtomicBoolean handled;
    /**
     * The session request code this open was made under. A mismatch means the session has moved
     * on.
     */
    public final int generation;
    public final PlaybackSession session;
    public final Activity activity;
    public final MpvPlayerCore player;
    /**
     * Holds an OpenTimeoutTask for kind 0 and a TaskRunner for kind 1.
     */
    public final Runnable task;
    public final FallbackRequest request;

    public OpenRequestCallback(PlaybackSession playbackSession, AtomicBoolean atomicBoolean, TaskRunner taskRunner, int i, Activity activity, MpvPlayerCore mpvPlayerCore, FallbackRequest fallbackRequest) {
        this.kind = 1;
        this.session = playbackSession;
        this.handled = atomicBoolean;
        this.task = taskRunner;
        this.generation = i;
        this.activity = activity;
        this.player = mpvPlayerCore;
        this.request = fallbackRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                FileDescriptorResult result = (FileDescriptorResult) obj;
                result.getClass();
                AtomicBoolean atomicBoolean = this.handled;
                if (atomicBoolean.get()) {
                    // The request was already handled, so the descriptor is closed rather than
                    // leaked.
                    result.close();
                } else {
                    PlaybackSession playbackSession = this.session;
                    HandlerHost handlerHost = playbackSession.handlerHost;
                    int i = this.generation;
                    OpenTimeoutTask openTimeoutTask = (OpenTimeoutTask) this.task;
                    FallbackRequest fallbackRequest = this.request;
                    Activity activity = this.activity;
                    // The open is stale if the session's request code, activity, active flag or
                    // player differs from what was captured.
                    if (i != playbackSession.requestCode || playbackSession.activity != activity || !playbackSession.active || playbackSession.player != this.player) {
                        // Losing the race means another path has already replied, so only the
                        // result is closed.
                        if (!atomicBoolean.compareAndSet(false, true)) {
                            result.close();
                        } else {
                            ((Handler) handlerHost.handler).removeCallbacks(openTimeoutTask);
                            result.close();
                            // pendingRequest is cleared only if it still points to this request,
                            // so a newer pending request is kept.
                            if (playbackSession.pendingRequest == fallbackRequest) {
                                playbackSession.pendingRequest = null;
                            }
                            fallbackRequest.replyError("NOT_INITIALIZED", "Compatible player is no longer available");
                        }
                    } else if (fallbackRequest.callId != playbackSession.currentOpenId) {
                        if (!atomicBoolean.compareAndSet(false, true)) {
                            result.close();
                        } else {
                            ((Handler) handlerHost.handler).removeCallbacks(openTimeoutTask);
                            result.close();
                            if (playbackSession.pendingRequest == fallbackRequest) {
                                playbackSession.pendingRequest = null;
                            }
                            fallbackRequest.replyError("OPEN_SUPERSEDED", "A newer media open replaced this request");
                            // After a superseded open, a PlayerRecreateTask is posted for the same
                            // generation, activity and player.
                            handlerHost.post(new PlayerRecreateTask(playbackSession, i, activity, this.player, 0));
                        }
                    } else {
                        MpvPlayerCore mpvPlayerCore = this.player;
                        // The player is paused unless the request is a retry, matching the pause
                        // option added below.
                        mpvPlayerCore.setPaused(!fallbackRequest.retry);
                        playbackSession.activeOpenId = fallbackRequest.callId;
                        playbackSession.snapshot = new SessionSnapshot(mpvPlayerCore, fallbackRequest.callId);
                        String str = result.path;
                        Map map = fallbackRequest.arguments;
                        long j = fallbackRequest.timestamp;
                        boolean z = fallbackRequest.cancelable;
                        boolean z2 = fallbackRequest.retry;
                        // The result stays open here and passes to LoadfileCallback, which takes
                        // over the same AtomicBoolean and timeout task.
                        LoadfileCallback callback = new LoadfileCallback(atomicBoolean, result, playbackSession, openTimeoutTask, fallbackRequest, mpvPlayerCore, activity, i);
                        ArrayList arrayList = new ArrayList();
                        // A start position is sent only when the request is cancelable and its
                        // timestamp is positive, and it is divided by 1000. For example, 90500
                        // gives "start=90.5"; otherwise "start=none".
                        arrayList.add((!z || j <= 0) ? "start=none" : "start=" + (j / 1000.0d));
                        arrayList.add(z2 ? "pause=no" : "pause=yes");
                        // Both subtitle selections start off.
                        arrayList.add("sid=no");
                        arrayList.add("secondary-sid=no");
                        Iterable<Map> objects = fallbackRequest.items;
                        // Null items behave as an empty list, so no subtitle files are added.
                        if (objects == null) {
                            objects = ListConstants.EMPTY;
                        }
                        ArrayList<String> strings = new ArrayList<>();
                        for (Map map2 : objects) {
                            Object obj2 = map2.get("uri");
                            // Only string "uri" values are kept, and empty strings are dropped
                            // next.
                            String string = obj2 instanceof String ? (String) obj2 : null;
                            if (string != null) {
                                strings.add(string);
                            }
                        }
                        ArrayList<String> strings2 = new ArrayList<>();
                        for (String str2 : strings) {
                            if (str2.length() > 0) {
                                strings2.add(str2);
                            }
                        }
                        // The LinkedHashSet removes duplicate URIs while keeping the order they
                        // first appeared in.
                        Iterable<String> strings3 = CollectionUtils.toList(new LinkedHashSet(strings2));
                        ArrayList<String> arrayList2 = new ArrayList<>(ListUtilsKt.collectionSizeOrDefault(strings3, 10));
                        Iterator<String> it = strings3.iterator();
                        while (it.hasNext()) {
                            // Backslashes are escaped first and colons second, so the new escapes
                            // are not doubled. Colon separates list entries. For example, C:\x
                            // becomes C\:\\x.
                            arrayList2.add(StringUtilsKt.replaceAllOccurrences(StringUtilsKt.replaceAllOccurrences(it.next(), "\\", "\\\\"), ":", "\\:"));
                        }
                        List<String> strings4 = CollectionUtils.toList(arrayList2);
                        if (!strings4.isEmpty()) {
                            String str3 = CollectionUtils.joinToString(strings4, ":", null, null, null, 62);
                            byte[] bytes = str3.getBytes(CharsetHolder.CHARSET);
                            bytes.getClass();
                            // mpv's %N% prefix gives the value's length in bytes, so commas inside
                            // it survive. For example, "a.srt:b.srt" is 11 bytes, giving
                            // sub-files=%11%a.srt:b.srt.
                            arrayList.add("sub-files=%" + bytes.length + "%" + str3);
                        }
                        if (map != null && !map.isEmpty()) {
                            // Existing HTTP header fields are cleared first, so headers from an
                            // earlier load are not carried over.
                            arrayList.add("http-header-fields-clr=");
                            Iterator it2 = map.entrySet().iterator();
                            while (it2.hasNext()) {
                                Map.Entry entry = (Map.Entry) it2.next();
                                // Each header becomes "Key: Value", length-prefixed the same way.
                                // A non-String key or value throws ClassCastException.
                                String str4 = ((String) entry.getKey()) + ": " + ((String) entry.getValue());
                                byte[] bytes2 = str4.getBytes(CharsetHolder.CHARSET);
                                bytes2.getClass();
                                arrayList.add("http-header-fields-append=%" + bytes2.length + "%" + str4);
                            }
                        }
                        // Replaces the current file with the given path. The options are joined by
                        // commas, which the length prefixes keep unambiguous, and the reply goes
                        // to LoadfileCallback through CallbackAdapter.
                        mpvPlayerCore.command(new String[]{"loadfile", str, "replace", "-1", CollectionUtils.joinToString(arrayList, ",", null, null, null, 62)}, new CallbackAdapter(callback, 3));
                    }
                }
                return unit;
            default:
                boolean ready = ((Boolean) obj).booleanValue();
                // The readiness result is not acted on here; it is posted so that OpenReadyTask
                // runs on the session handler's thread.
                this.session.handlerHost.post(new OpenReadyTask(this.handled, this.session, (TaskRunner) this.task, this.generation, this.activity, this.player, ready, this.request));
                return unit;
        }
    }
}
