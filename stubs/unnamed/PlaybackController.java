// Stand-in for media3 ExoPlayerImplInternal as the audio focus manager sees it (not in this repository): its message handler.
package unnamed;

import android.os.Handler;

public class PlaybackController {
    public final Handler handler;

    public PlaybackController(Handler handler) {
        this.handler = handler;
    }
}
