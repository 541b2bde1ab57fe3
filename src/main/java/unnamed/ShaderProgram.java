/*
 * Compiles a vertex and a fragment shader, links them into a GL program and exposes its id. A
 * compile or link failure deletes the failed object and throws IllegalStateException carrying the
 * GL info log. All calls need a thread with a current GL context.
 */
package unnamed;

import android.opengl.GLES20;

/** A linked GL program of one vertex and one fragment shader. */
public final class ShaderProgram {
    public final int programId;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShader);
        GLES20.glAttachShader(programId, fragmentShader);
        GLES20.glLinkProgram(programId);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linked, 0);
        // Once attached and linked, the shaders are only flagged for deletion; GL frees them when
        // the program is deleted, so the program keeps working.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        // The link log is read before the program is deleted, because it can no longer be queried
        // afterwards.
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(programId);
            GLES20.glDeleteProgram(programId);
            throw new IllegalStateException("Unable to link shader program: " + log);
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Unable to compile shader: " + log);
        }
        return shader;
    }

    /** The location of an attribute; a missing one is an error. */
    public int getAttributeLocation(String name) {
        int location = GLES20.glGetAttribLocation(programId, name);
        // glGetAttribLocation gives -1 for a name that is not an active attribute, including one
        // the linker dropped because the shader never uses it.
        if (location < 0) {
            throw new IllegalStateException("No attribute " + name);
        }
        return location;
    }
}
