package unnamed;

/** A host action on the UI thread; kind 3 sets the resize mode to value. */
public final class HostTask implements Runnable {
    public final MapViewHost host;
    public final int value;
    public final int kind;

    public HostTask(MapViewHost host, int value, int kind) {
        this.host = host;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The change is skipped once the host is released; other kinds do nothing.
        if (kind == 3 && !host.released) {
            host.setResizeMode(value);
        }
    }
}
