package unnamed;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answers a property write that the player session sent to the mpv core: success with the
 * payload while the session still holds that player, else the code's own errors.
 */
public final class PropertyResultCallback implements Function1 {
    public final PlaybackSession session;
    public final int requestCode;
    public final Activity activity;
    public final MpvPlayerCore player;
    public final MethodChannel.Result result;
    public final Object payload;

    public PropertyResultCallback(PlaybackSession session, int requestCode, Activity activity, MpvPlayerCore player,
            MethodChannel.Result result, Object payload) {
        this.session = session;
        this.requestCode = requestCode;
        this.activity = activity;
        this.player = player;
        this.result = result;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object outcome) {
        if (!session.active || requestCode != session.requestCode || activity != session.activity || player != session.player) {
            ResultFallback.complete(result);
            return Unit.INSTANCE;
        }
        Object value = ((ResultWrapper) outcome).value;
        PlayerResultHelper.replyResult(result, value, payload, null, 8);
        return Unit.INSTANCE;
    }
}
