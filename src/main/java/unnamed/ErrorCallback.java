/*
 * A deferred error report for MpvPlayerCore that runs as a Kotlin Function0 and returns Unit.
 * variant picks the label: 0 reports the exception as a "native operation" failure, and any other
 * value reports it as a "VO transition" failure.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ErrorCallback implements Function0 {
    /**
     * Only 0 is handled on its own; every other value falls through to the default branch.
     */
    public final int variant;
    public final MpvPlayerCore player;
    public final Exception exception;

    public ErrorCallback(MpvPlayerCore player, Exception exception, int variant) {
        this.variant = variant;
        this.player = player;
        this.exception = exception;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Exception exception = this.exception;
        MpvPlayerCore player = this.player;
        switch (variant) {
            case 0:
                player.reportError("native operation", exception);
                return unit;
            default:
                // Reads the static debugFlags into a local that the rest of this branch does not
                // use.
                DebugFlags debugFlags = MpvPlayerCore.debugFlags;
                player.reportError("VO transition", exception);
                return unit;
        }
    }
}
