/*
 * Holds the GLES 2.0 objects used to draw textured, coloured geometry: one shader program, one
 * vertex buffer, up to four alpha-storage textures and an extra texture handle. initProgram must
 * run first, on a thread with a current GL context. It builds the program, caches attribute and
 * uniform locations, generates the vertex buffer, and sets pixel-store and blend state.
 * ensureTextures then allocates textures lazily at the current width and height. release deletes
 * the objects whose handles are nonzero and resets those handles.
 */
package unnamed;

import android.opengl.GLES20;
import android.os.Build;

import java.util.Arrays;

public final class TextureRenderer {
    public final FrameSource host;
    public TextureRenderer(FrameSource hostPlayer) {
        host = hostPlayer;
    }
    /**
     * Fixed capacity of four. textureCount tells how many leading entries hold live texture ids.
     */
    public final int[] textures = new int[4];
    public int textureCount;
    public ShaderProgram glProgram;
    public int vertexBuffer;
    public int positionLocation;
    public int texCoordLocation;
    public int surfaceSizeLocation;
    public int extraTexture;
    public int textureLocation;
    public int colorLocation;
    public int width;
    public int height;
    public int rgbaLocation;
    public int extraTextureWidth;
    public int extraTextureHeight;

    /**
     * Allocates until index count exists or the array is full. Example: with textureCount 1 and
     * count 2, textures are made at indices 1 and 2, and the loop stops at textureCount 3. A count
     * of 4 or more stops at four. Each texture takes width and height as they are at allocation,
     * so textures that already exist are not resized.
     */
    public final void ensureTextures(int count) {
        while (this.textureCount <= count &&
                this.textures.length > this.textureCount) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            int textureId = ids[0];
            this.textures[this.textureCount] = textureId;
            // GL_TEXTURE_2D: clamp to edge on both axes, linear min/mag filtering, alpha-only storage
            GLES20.glBindTexture('\u0de1', this.textures[this.textureCount]);
            GLES20.glTexParameteri('\u0de1', '\u2802', '\u812f');
            GLES20.glTexParameteri('\u0de1', '\u2803', '\u812f');
            GLES20.glTexParameteri('\u0de1', '\u2801', '\u2601');
            GLES20.glTexParameteri('\u0de1', '\u2800', '\u2601');
            // Null data only reserves storage; the texel contents stay undefined until something
            // uploads into them.
            GLES20.glTexImage2D('\u0de1', 0, 6406, this.width, this.height, 0, 6406, 5121, null);
            ++this.textureCount;
        }

    }

    public final void initProgram() {
        // The vertex shader maps pixel positions to clip space and flips y. With u_SurfaceSize
        // 800x600, position (400,150) gives (0,-0.5), then (0,0.5). The fragment shader mixes by
        // u_Rgba: at 0 it outputs the vertex colour premultiplied by colour alpha times texel
        // alpha; at 1 it outputs the texel unchanged.
        this.glProgram = new ShaderProgram("attribute vec2 a_Position;\nattribute vec2 a_TexCoord;\nattribute vec4 a_Color;\nuniform vec2 u_SurfaceSize;\nvarying vec2 v_TexCoord;\nvarying vec4 v_Color;\nvoid main() {\n    vec2 clip = (a_Position / u_SurfaceSize) * 2.0 - 1.0;\n    clip.y = -clip.y;\n    gl_Position = vec4(clip, 0.0, 1.0);\n    v_TexCoord = a_TexCoord;\n    v_Color = a_Color;\n}", "precision mediump float;\nvarying vec2 v_TexCoord;\nvarying vec4 v_Color;\nuniform sampler2D u_Texture;\nuniform float u_Rgba;\nvoid main() {\n    vec4 texel = texture2D(u_Texture, v_TexCoord);\n    float alpha = v_Color.a * texel.a;\n    gl_FragColor = mix(vec4(v_Color.rgb * alpha, alpha), texel, u_Rgba);\n}");
        DatabaseExecutor.checkGlError();
        ShaderProgram program;
        // glProgram was just assigned a new object, so the uninitialized-property throws below are
        // not reached from here.
        if (this.glProgram != null) {
            program = this.glProgram;
            GLES20.glUseProgram(program.programId);
            DatabaseExecutor.checkGlError();
            program = this.glProgram;
            if (program != null) {
                this.positionLocation = program.getAttributeLocation("a_Position");
                program = this.glProgram;
                if (program != null) {
                    this.texCoordLocation = program.getAttributeLocation("a_TexCoord");
                    program = this.glProgram;
                    if (program != null) {
                        this.colorLocation = program.getAttributeLocation("a_Color");
                        program = this.glProgram;
                        if (program != null) {
                            this.textureLocation = GLES20.glGetUniformLocation(program.programId, "u_Texture");
                            program = this.glProgram;
                            if (program != null) {
                                this.surfaceSizeLocation = GLES20.glGetUniformLocation(program.programId, "u_SurfaceSize");
                                program = this.glProgram;
                                if (program != null) {
                                    this.rgbaLocation = GLES20.glGetUniformLocation(program.programId, "u_Rgba");
                                    GLES20.glActiveTexture('蓀');
                                    // The sampler reads texture unit 0, so textures must be bound
                                    // while the unit activated above is current.
                                    GLES20.glUniform1i(this.textureLocation, 0);
                                    int[] ids = new int[1];
                                    GLES20.glGenBuffers(ids.length, ids, 0);
                                    int buffer = ids[0];
                                    // Only the buffer name is generated here; no vertex data is
                                    // uploaded in this class.
                                    this.vertexBuffer = buffer;
                                    GLES20.glPixelStorei(3317, 1);
                                    GLES20.glEnable(3042);
                                    GLES20.glBlendFuncSeparate(1, 771, 1, 771);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            LateinitChecks.throwUninitialized("glProgram");
            throw null;
        } else {
            LateinitChecks.throwUninitialized("glProgram");
            throw null;
        }
    }

    public final void release() {
        int[] ids;
        // Each handle is checked against zero before deletion, and after deletion it is reset,
        // together with its size or count.
        if (this.textureCount > 0) {
            ids = this.textures;
            GLES20.glDeleteTextures(this.textureCount, ids, 0);
            // The whole array is cleared and textureCount is reset, so ensureTextures starts again
            // at index 0.
            Arrays.fill(ids, 0, this.textures.length, 0);
            this.textureCount = 0;
        }
        int handle = this.extraTexture;
        if (handle != 0) {
            ids = new int[]{this.extraTexture};
            GLES20.glDeleteTextures(1, ids, 0);
            this.extraTexture = 0;
            this.extraTextureWidth = 0;
            this.extraTextureHeight = 0;
        }

        handle = this.vertexBuffer;
        if (handle != 0) {
            ids = new int[]{this.vertexBuffer};
            GLES20.glDeleteBuffers(1, ids, 0);
            this.vertexBuffer = 0;
        }

        ShaderProgram program = this.glProgram;
        if (program != null) {
            // On API level 28 the program is neither deleted nor error-checked. On every other
            // level it is deleted, then GL errors are checked. glProgram stays assigned in both
            // cases.
            if (Build.VERSION.SDK_INT != 28) {
                GLES20.glDeleteProgram(program.programId);
                DatabaseExecutor.checkGlError();
                return;
            }
        }

    }
}
