// Stand-in for a media3 listener call (not in this repository): kind 4 tells a ReleaseListener that its AudioTrack is released.
package unnamed;

public final class ListenerRunnable implements Runnable {
    public final Object listener;
    public final int kind;

    public ListenerRunnable(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener instanceof ReleaseListener) {
            ((ReleaseListener) listener).onReleased();
        }
    }
}
