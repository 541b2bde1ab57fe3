/*
 * Carries a deferred property write for a PlaybackSession. When run, it acts only if the session
 * is still in the state it was in when the runnable was created; otherwise it completes the
 * pending result through ResultFallback.
 */
package unnamed;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public final class DeferredResultRunnable implements Runnable {
    public final PlaybackSession plugin;
    public final int requestCode;
    public final Activity activity;
    public final MpvPlayerCore session;
    public final MethodChannel.Result result;
    public final String key;
    public final String value;
    public final Object payload;

    public DeferredResultRunnable(PlaybackSession plugin, int requestCode, Activity activity, MpvPlayerCore session, MethodChannel.Result result, String key, String value, Object payload) {
        this.plugin = plugin;
        this.requestCode = requestCode;
        this.activity = activity;
        this.session = session;
        this.result = result;
        this.key = key;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void run() {
        PlaybackSession playbackSession = this.plugin;
        boolean active = playbackSession.active;
        MethodChannel.Result pendingResult = this.result;
        // Every condition must hold: the plugin is active, the captured request code, activity and
        // player still match the plugin's current ones, and that player is initialized. If any of
        // these changed since construction, the write is dropped.
        if (active && this.requestCode == playbackSession.requestCode && this.activity == playbackSession.activity && this.session == playbackSession.player && this.session.initialized) {
            Map map = playbackSession.properties;
            // The value is recorded in the plugin's properties map before the player is asked to
            // set it. The callback gets the same request context, result and payload.
            map.put(this.key, this.value);
            this.session.setProperty(this.key, this.value, new PropertyResultCallback(playbackSession, this.requestCode, this.activity, this.session, pendingResult, this.payload));
            return;
        }
        // Stale or inactive context: the result is completed and no property is written.
        ResultFallback.complete(pendingResult);
    }
}
