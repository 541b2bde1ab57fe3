// Stand-in for androidx.media MediaControllerCompat's platform implementation MediaControllerCompat.MediaControllerImplApi21 (not in this repository; a top-level class here): holds the platform controller.
package android.support.v4.media.session;

import android.media.session.MediaController;

public class MediaControllerImplApi21 {
    public final MediaController mControllerFwk;

    /**
     * The library builds its platform controller from a context and session token; here the
     * controller is passed in.
     */
    public MediaControllerImplApi21(MediaController controller) {
        this.mControllerFwk = controller;
    }
}
