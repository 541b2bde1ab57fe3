package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Renderer transition of the mpv core to the requested video output (null: the default output);
 * the view update follows on the main thread.
 */
public final class NotificationActionCoroutine implements Function0 {
    public final MpvPlayerCore core;
    public final String output;

    public NotificationActionCoroutine(MpvPlayerCore core, String output, Object completion) {
        this.core = core;
        this.output = output;
    }

    @Override
    public Object invoke() {
        // The switch is dropped when the core is released or a later request has replaced output.
        // Only the latest request reaches mpv.
        if (core.released || !ObjectUtils.areEqual(core.requestedVideoOutput, output)) {
            return Unit.INSTANCE;
        }
        try {
            // A null output sends vo gpu to mpv, but activeVideoOutput then records null.
            core.sendCommand("set", "vo", output == null ? "gpu" : output);
            core.activeVideoOutput = output;
            core.post(new PlayerCallback(core, 6));
        } catch (RuntimeException e) {
            // A failed set leaves activeVideoOutput unchanged and posts an error instead of the
            // view update.
            core.post(new ErrorCallback(core, e, 1));
        }
        return Unit.INSTANCE;
    }
}
