/*
 * Translates player control calls into map messages sent through a PlayerChannel, each keyed by
 * "type" with the command name. Simple commands send a one-entry map, while the skip, seek and
 * speed commands add one numeric argument as a double. Apart from the channel no state is kept,
 * and each call sends exactly one message.
 */
package unnamed;

import java.util.Collections;

public final class PlayerCommands extends SurfaceSessionHolder {

    public final PlayerChannel controller;

    public PlayerCommands(final PlayerChannel controller) {
        this.controller = controller;
    }

    @Override
    public void play() {
        // singletonMap builds the immutable one-entry message that every argument-free command
        // uses.
        controller.send(Collections.singletonMap("type", "play"));
    }

    @Override
    public void stop() {
        controller.send(Collections.singletonMap("type", "stop"));
    }

    @Override
    public void previous() {
        controller.send(Collections.singletonMap("type", "previous"));
    }

    @Override
    public void next() {
        controller.send(Collections.singletonMap("type", "next"));
    }

    @Override
    public void pause() {
        controller.send(Collections.singletonMap("type", "pause"));
    }

    @Override
    public void skipBackward() {
        // Both skip directions send the same fixed interval of 15.0; only the type string differs
        // between them.
        controller.send(
                MapPutter.mapOf(
                        new Pair[] {
                                new Pair("type", "skipBackward"),
                                new Pair("interval", 15.0)
                        }
                )
        );
    }

    @Override
    public void skipForward() {
        controller.send(
                MapPutter.mapOf(
                        new Pair[] {
                                new Pair("type", "skipForward"),
                                new Pair("interval", 15.0)
                        }
                )
        );
    }

    @Override
    public void seek(final long positionMs) {
        // Milliseconds are converted to seconds as a double, so 1500 ms goes out as a position of
        // 1.5; dividing by 1000.0 keeps the fraction that integer division would drop.
        final double positionS = positionMs / 1000.0;
        controller.send(
                MapPutter.mapOf(
                        new Pair[] {
                                new Pair("type", "seek"),
                                new Pair("position", positionS)
                        }
                )
        );
    }

    @Override
    public void setSpeed(final float speed) {
        // The float speed is widened to double so every numeric argument goes out as the same
        // type; for example, 1.5f is sent as 1.5.
        controller.send(
                MapPutter.mapOf(
                        new Pair[] {
                                new Pair("type", "setSpeed"),
                                new Pair("speed", (double) speed)
                        }
                )
        );
    }
}
