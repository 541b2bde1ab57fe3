// Stand-in for a spatializer helper task (not in this repository): unregisters the helper's listener on its thread.
package unnamed;

public final class HttpCallback implements Runnable {
    public final SpatializerHelper helper;
    public final int kind;

    public HttpCallback(SpatializerHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
