package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A surface that can be shown, hidden, paused and disposed, and configured with timing and size
 * values.
 */
public interface PlaybackSurface {
    void show();
    void hide();
    void setVisible(boolean visible);
    boolean isActive();
    void pause();
    void dispose();
    void configure(float speed, long seekMicros, long windowMicros, int width, int height, boolean loop, Function1 onDone);
}
