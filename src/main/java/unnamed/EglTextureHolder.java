package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * EGL objects of an off-screen texture surface: display, context and surface, the texture, the
 * SurfaceTexture that latches frames into it and the Surfaces on both sides.
 */
public final class EglTextureHolder {
    /**
     * Every field stays null, 0 or false until set-up fills it. glGenTextures never returns 0 as a
     * texture name.
     */
    public EGLDisplay display;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public Surface inputSurface;
    public Surface outputSurface;
    public boolean released;
    public boolean frameDropLogged;
}
