// Stand-in for media3 AudioTrackAudioOutput (not in this repository): an AudioTrack output and the listeners of its events.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackAudioOutput {
    public final Listeners listeners = new Listeners();

    /** The listeners of the output's events. */
    public static final class Listeners {
        public final CopyOnWriteArrayList list = new CopyOnWriteArrayList();

        public void sendEvent(int eventFlag, ListenerEvent event) {
            for (Object listener : list) {
                event.invoke(listener);
            }
        }
    }
}
