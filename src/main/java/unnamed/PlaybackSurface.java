/*
 * Describes a playback output that can be shown or hidden, paused, disposed and configured; show
 * and hide both delegate to setVisible.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface PlaybackSurface {
    default void show() {
        setVisible(true);
    }

    default void hide() {
        setVisible(false);
    }

    void setVisible(boolean visible);
    boolean isActive();
    void pause();
    void dispose();
    void configure(float speed, long seekMicros, long windowMicros, int width, int height, boolean loop, Function1 onDone);
}
