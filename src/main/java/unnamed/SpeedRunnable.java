package unnamed;

/** Applies a playback speed on the UI thread. */
public final class SpeedRunnable implements Runnable {
    public final float speed;
    public final MapViewHost host;

    public SpeedRunnable(float speed, MapViewHost host) {
        this.speed = speed;
        this.host = host;
    }

    @Override
    public void run() {
        // Must run on the UI thread, so post this runnable rather than calling run directly.
        host.setSpeed(speed);
    }
}
