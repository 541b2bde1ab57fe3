/*
 * Static helpers for the native playback code. They guard against blocking work on the main thread
 * and apply mpv's log level, failing on a negative status. They also append elements to text and
 * handle EGL setup and teardown. createDisplay comes first, then createContext on that display;
 * destroyContext undoes both. The check methods turn GL and EGL error codes into
 * IllegalStateException.
 */
package unnamed;

import android.os.Looper;

import com.beldevex.mpv.MpvPlayer;

/** Thread checks and small native helpers shared by the mpv and GL code. */
public abstract class DatabaseExecutor {
    /** Blocking native work must not run on the main thread. */
    public static void checkThread(String what) {
        // myLooper() is null on threads without a looper, so those threads pass this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(what + " must not run on the main thread");
        }
    }

    /** Sets mpv's log level for the handle; a negative result throws. */
    public static void setLogLevel(long handle, String level) {
        int result = MpvPlayer.setLogLevel(handle, level);
        // mpv reports failure as a negative code, and that code is put into the message.
        if (result < 0) {
            throw new MpvException("Failed to set log level '" + level + "': error " + result);
        }
    }

    /** Appends the element, through the transform when there is one. */
    public static void appendLine(StringBuilder builder, Object element, kotlin.jvm.functions.Function1 transform) {
        // A transform overrides the element's own type; its result is cast to CharSequence.
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(element));
        } else if (element instanceof CharSequence) {
            builder.append((CharSequence) element);
        } else {
            // String.valueOf writes "null" for a null element instead of throwing.
            builder.append(String.valueOf(element));
        }
    }

    /** EGL window-surface attributes: none. */
    public static final int[] windowSurfaceAttribs = {android.opengl.EGL14.EGL_NONE};
    /** EGL config attributes: RGBA 8888, GLES 2 renderable, window surface. */
    public static final int[] configAttribs = {
            android.opengl.EGL14.EGL_RED_SIZE, 8, android.opengl.EGL14.EGL_GREEN_SIZE, 8,
            android.opengl.EGL14.EGL_BLUE_SIZE, 8, android.opengl.EGL14.EGL_ALPHA_SIZE, 8,
            android.opengl.EGL14.EGL_RENDERABLE_TYPE, android.opengl.EGL14.EGL_OPENGL_ES2_BIT,
            android.opengl.EGL14.EGL_SURFACE_TYPE, android.opengl.EGL14.EGL_WINDOW_BIT,
            android.opengl.EGL14.EGL_NONE};

    /** The default EGL display, initialised. */
    public static android.opengl.EGLDisplay createDisplay() {
        android.opengl.EGLDisplay display = android.opengl.EGL14.eglGetDisplay(android.opengl.EGL14.EGL_DEFAULT_DISPLAY);
        if (display.equals(android.opengl.EGL14.EGL_NO_DISPLAY)) {
            throw new IllegalStateException("No EGL display");
        }
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor into version[1];
        // neither is used afterwards.
        if (!android.opengl.EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new IllegalStateException("Error in eglInitialize");
        }
        // Also fails on an error that an earlier EGL call left pending on this thread.
        checkEglError("Error creating the EGL display");
        return display;
    }

    /** A GLES 2 context on display for configAttribs. */
    public static android.opengl.EGLContext createContext(android.opengl.EGLDisplay display) {
        android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config; count[0] is how many were found, so 0 means no
        // config fits configAttribs.
        if (!android.opengl.EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
            throw new IllegalStateException("No EGL config");
        }
        // Client version 2 matches the EGL_OPENGL_ES2_BIT asked for in configAttribs.
        android.opengl.EGLContext context = android.opengl.EGL14.eglCreateContext(display, configs[0], android.opengl.EGL14.EGL_NO_CONTEXT,
                new int[]{android.opengl.EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, android.opengl.EGL14.EGL_NONE}, 0);
        if (context == null || context.equals(android.opengl.EGL14.EGL_NO_CONTEXT)) {
            throw new IllegalStateException("Error creating the EGL context");
        }
        checkEglError("Error creating the EGL context");
        return context;
    }

    /** Destroys context and terminates display. */
    public static void destroyContext(android.opengl.EGLDisplay display, android.opengl.EGLContext context) {
        // A null or missing display makes this a no-op, so it can run after createDisplay failed.
        if (display == null || display.equals(android.opengl.EGL14.EGL_NO_DISPLAY)) {
            return;
        }
        // Unbinds any current context first, so the context is no longer current on this thread
        // when it is destroyed.
        android.opengl.EGL14.eglMakeCurrent(display, android.opengl.EGL14.EGL_NO_SURFACE, android.opengl.EGL14.EGL_NO_SURFACE, android.opengl.EGL14.EGL_NO_CONTEXT);
        if (context != null && !context.equals(android.opengl.EGL14.EGL_NO_CONTEXT)) {
            android.opengl.EGL14.eglDestroyContext(display, context);
        }
        android.opengl.EGL14.eglReleaseThread();
        // Terminating last ends the display after its context is gone.
        android.opengl.EGL14.eglTerminate(display);
    }

    /** Throws when GL has recorded an error. */
    public static void checkGlError() {
        int error = android.opengl.GLES20.glGetError();
        if (error != android.opengl.GLES20.GL_NO_ERROR) {
            // The code is printed in hex; for example, 1282 appears as glError: 0x502.
            throw new IllegalStateException("glError: 0x" + Integer.toHexString(error));
        }
    }

    /** Throws with message when EGL has recorded an error. */
    public static void checkEglError(String message) {
        int error = android.opengl.EGL14.eglGetError();
        if (error != android.opengl.EGL14.EGL_SUCCESS) {
            throw new IllegalStateException(message + ", error code: 0x" + Integer.toHexString(error));
        }
    }
}
