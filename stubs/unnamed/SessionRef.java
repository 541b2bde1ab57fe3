// Stand-in for android.support.v4 MediaSessionCompat.MediaSessionImplBase (not in this repository): a media session, its callback holder and the event being delivered.
package unnamed;

public class SessionRef {
    public final Object lock = new Object();
    public SurfaceSessionHolder holder;
    public SessionEvent currentEvent;

    public void setCurrentEvent(SessionEvent event) {
        this.currentEvent = event;
    }
}
