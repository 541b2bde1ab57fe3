// Stand-in for media3 SphericalGLSurfaceView renderer (not in this repository): holds the rotation matrices touch input changes.
package unnamed;

import android.view.View;

public class GlRenderer {
    public final View view;
    public final float[] pitchMatrix = new float[16];
    public final float[] yawMatrix = new float[16];
    public float touchPitch;
    public float roll;

    public GlRenderer(View view) {
        this.view = view;
    }
}
