package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Main-thread follow-up of the mpv core: kind 1 marks it ready after a surface hand-off, kind 5 redraws after the OSD surface size changed, kind 6
 * finishes a video output transition.
 */
public final class PlayerCallback implements Function0 {
    public final MpvPlayerCore core;
    public final int kind;

    public PlayerCallback(MpvPlayerCore core, int kind) {
        this.core = core;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                // The first surface hand-off made the initialized core ready.
                if (core.initialized && !core.released) {
                    core.ready = true;
                }
                return Unit.INSTANCE;
            case 5:
                // Both values are read and written on the main thread, since this callback runs
                // there.
                core.osdWidth = core.osdHeight;
                core.requestRedraw(true);
                return Unit.INSTANCE;
            // Any kind other than 1 and 5 takes the kind 6 path.
            default:
                // This log line appears only in debug configuration.
                if (AppConfig.debug) {
                    Log.d("MpvPlayerCore", "VO transition applied: " + core.activeVideoOutput);
                }
                new MpvCoreTask(core, 6).invoke();
                return Unit.INSTANCE;
        }
    }
}
