// Stand-in for media3 ExoPlayerImplInternal (not in this repository): the playback thread and its handler.
package unnamed;

import android.os.Handler;

public class InternalPlayer {
    public final Handler handler;

    public InternalPlayer(Handler handler) {
        this.handler = handler;
    }
}
