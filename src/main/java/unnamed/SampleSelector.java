package unnamed;

import android.os.Handler;

import com.beldevex.mpv.MpvPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument action chosen by kind: kind 1 hands a rendered subtitle slot (a StreamBuffer) to the
 * GL thread of the AtlasRenderer in target; kind 7 continues an mpv hook of the MpvPlayer in target.
 */
public final class SampleSelector implements Function1 {
    public final Object target;
    public final int kind;

    public SampleSelector(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 1: {
                AtlasRenderer renderer = (AtlasRenderer) target;
                // The argument is stored first so the handler's thread finds it when message 2
                // arrives.
                renderer.pendingError.set(arg);
                Handler handler = renderer.atlas.handler;
                // Without a handler the value stays stored and no message is sent.
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
                return Unit.INSTANCE;
            }
            case 7:
                // The argument must be a Number; its long value goes on to continueHook.
                MpvPlayer.continueHook((MpvPlayer) target, ((Number) arg).longValue());
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("SampleSelector kind " + kind);
        }
    }

    /** Hands the chosen format to the target. */
    public void select(FormatTarget formatTarget, String value) {
        formatTarget.select(value);
    }
}
