/*
 * Forwards each int it receives to the host's ExoPlayerEngine as dispatch(1, value, 19), dropping
 * the value once that engine is released.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class PlaybackIntListener implements IntConsumer {
    public final HostContext host;

    public PlaybackIntListener(HostContext hostContext) {
        this.host = hostContext;
    }

    @Override
    public final void accept(int value) {
        ExoPlayerEngine engine = (ExoPlayerEngine) this.host.engine;
        if (engine.released) {
            return;
        }
        engine.dispatch(1, value, 19);
    }
}
