// Stand-in for android.support.v4 MediaSessionCompat.Callback (not in this repository): media-session commands, delivered to the session on its handler.
package unnamed;

import java.lang.ref.WeakReference;

public abstract class SurfaceSessionHolder {
    public final Object lock = new Object();
    public WeakReference sessionRef = new WeakReference(null);
    public CodecHandler handler;

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void previous() {
    }

    public void next() {
    }

    public void skipBackward() {
    }

    public void skipForward() {
    }

    public void seek(long positionMs) {
    }

    public void setSpeed(float speed) {
    }

    /** Handles the session's current event. */
    public void deliver(SessionRef session, CodecHandler handler) {
    }
}
