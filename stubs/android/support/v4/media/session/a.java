// Stand-in for androidx.media MediaControllerCompat's platform implementation (not in this repository): holds the platform controller.
package android.support.v4.media.session;

import android.media.session.MediaController;

public class a {
    public final MediaController a;

    public a(MediaController controller) {
        this.a = controller;
    }
}
