/*
 * Acts as a no-argument function whose action is chosen by kind. Kinds 0 and 4 and above activate
 * or deactivate the host's engine, kind 1 reports whether the engine is not ready, kind 2
 * reinitializes the host after audio capabilities change, and kind 3 clears the subtitle
 * renderer's pre-swap probe. Every branch returns Unit except kind 1, which returns a Boolean.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ExoPlayerHostCallback implements Function0 {
    public final int kind;
    public final MapViewHost player;

    public ExoPlayerHostCallback(int kind, MapViewHost player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        boolean isReady = false;
        Unit unit = Unit.INSTANCE;
        MapViewHost mapViewHost = this.player;
        switch (this.kind) {
            case 0:
                // The engine is activated only while the host is attached, and a missing engine is
                // skipped.
                if (mapViewHost.attached) {
                    ExoPlayerEngine engine = mapViewHost.engine;
                    if (engine != null) {
                        engine.setActive(true);
                    }
                }
                return unit;
            case 1:
                ExoPlayerEngine engine2 = mapViewHost.engine;
                if (engine2 != null && engine2.isReady()) {
                    isReady = true;
                }
                // XOR with true negates the flag, so this is true when there is no engine or it is
                // not ready; a ready engine gives false.
                return Boolean.valueOf(isReady ^ true);
            case 2:
                mapViewHost.reinitialize(null, "audio capabilities changed");
                return unit;
            case 3:
                SubtitleRenderer subtitleRenderer = mapViewHost.subtitleRenderer;
                if (subtitleRenderer != null) {
                    subtitleRenderer.setPreSwapProbe(null);
                }
                return unit;
            // Kind 4 and any higher kind deactivate the engine, under the same attached and
            // non-null checks as case 0.
            default:
                if (mapViewHost.attached) {
                    ExoPlayerEngine engine3 = mapViewHost.engine;
                    if (engine3 != null) {
                        engine3.setActive(false);
                    }
                }
                return unit;
        }
    }
}
