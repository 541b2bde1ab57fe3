/*
 * Runs a dedicated GL thread that draws atlas-textured quads onto an Android Surface through EGL
 * and paces each buffer swap against a target presentation time. start() binds a Handler to this
 * thread's looper and queues the first message. initEgl builds the display, context, window
 * surface and the renderer's first page texture; releaseEgl tears them down and resets the handles
 * that renderFrame checks before doing anything. renderFrame pulls a StreamBuffer from
 * frameSupplier, uploads vertices and textures only when the frame changed, sleeps until shortly
 * before the target time, then swaps unless the frame is stale or superseded. Volatile counters, a
 * median vsync interval and a ring of pending frame ids feed timing statistics that are logged
 * every 120 timed swaps.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.beldevex.plezy.libass.AssFrameTimestamps;
import com.beldevex.plezy.libass.AssRender;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import kotlin.jvm.functions.Function1;

public final class AssSurfaceGlThread extends HandlerThread {
    public final Surface surface;
    public volatile int width;
    public volatile int height;
    public Handler handler;
    /**
     * Nominal frame length; it seeds frameIntervalNs and scales the present-error histogram, and
     * is never updated from measurements.
     */
    public final long frameDurationNs;
    /**
     * Median of recent intervals between buffer present times, once at least four samples exist;
     * until then it equals frameDurationNs.
     */
    public volatile long frameIntervalNs;
    /**
     * How far ahead of the target present time the thread wakes before swapping, always clamped to
     * 6–18 ms.
     */
    public volatile long wakeLeadNs;
    public final FrameSupplier frameSupplier;
    public final FrameSupplier offsetSupplier;
    public final GenerationSupplier vsyncSupplier;
    public final AtlasSizeProvider sizeListener;
    public volatile Function1 onFrameCallback;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public final TextureRenderer renderer;
    /**
     * The last buffer drawn and its sequence number; when the next buffer matches both, vertex and
     * texture uploads are skipped.
     */
    public StreamBuffer lastFrame;
    public long lastFrameSeq;
    /**
     * Sequence of the last frame actually swapped, so a swap can be classed as showing new content
     * or repeating old content.
     */
    public long lastSwappedSeq;
    public volatile long swapCount;
    public volatile long lateSwapCount;
    public volatile long maxLateMs;
    /**
     * Smallest lead seen for changed frames since the vsync supplier's value last changed;
     * Long.MAX_VALUE means none yet and is logged as n/a.
     */
    public volatile long minLeadMs;
    public volatile long headroomMs;
    public volatile long leadMs;
    public volatile long sleepMs;
    /**
     * Frames drawn but not swapped, counted separately by reason.
     */
    public volatile long supersededCount;
    public volatile long staleCount;
    public volatile String presentStatus;
    /**
     * Circular queue, 16 entries, pairing each swapped frame id with the present time it targeted;
     * ringHead is the oldest entry and ringCount the number queued.
     */
    public final long[] ringFrameIds;
    public final long[] ringFrameTimes;
    public int ringHead;
    public int ringCount;
    /**
     * Present error in whole frames, five buckets: below −1.5, −1.5 to −0.5, −0.5 to 0.5, 0.5 to
     * 1.5, and above.
     */
    public final long[] presentHistogram;
    public volatile long presentErrMs;
    public volatile long worstPresentMs;
    public volatile long measuredCount;
    public volatile long invalidCount;
    public volatile long droppedCount;
    public volatile boolean timestampsEnabled;
    /**
     * Sliding window of up to eight interval samples; intervalIndex is the next slot to overwrite
     * and intervalCount how many are valid.
     */
    public final long[] intervalSamples;
    public int intervalCount;
    public int intervalIndex;
    /**
     * Present time of the previous timed frame, or the no-time sentinel when none has been seen.
     */
    public long lastVsyncTime;
    /**
     * Last value read from vsyncSupplier, used to detect when minLeadMs should start over.
     */
    public long lastPresentationTime;

    public AssSurfaceGlThread(Surface surface, int width, int height, FrameSource frameSource, long frameDurationNs, FrameSupplier frameSupplier, FrameSupplier offsetSupplier, GenerationSupplier vsyncSupplier, AtlasSizeProvider sizeListener) {
        super("AssSurfaceGlThread", -4);
        this.surface = surface;
        this.width = width;
        this.height = height;
        this.frameDurationNs = frameDurationNs;
        this.frameSupplier = frameSupplier;
        this.offsetSupplier = offsetSupplier;
        this.vsyncSupplier = vsyncSupplier;
        this.sizeListener = sizeListener;
        this.intervalSamples = new long[8];
        // This sentinel is the same value renderFrame treats as "no present time" on an incoming
        // buffer.
        this.lastVsyncTime = -9223372036854775807L;
        this.frameIntervalNs = frameDurationNs;
        // Example: a 41.7 ms frame gives 20.8 ms, clamped to 18 ms; a 16.7 ms frame gives 8.3 ms,
        // kept as is.
        this.wakeLeadNs = MathUtils.clampLong(frameDurationNs / 2, 6000000L, 18000000L);
        EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
        this.eglDisplay = noDisplay;
        EGLContext noContext = EGL14.EGL_NO_CONTEXT;
        this.eglContext = noContext;
        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
        this.eglSurface = noSurface;
        this.renderer = new TextureRenderer(frameSource);
        this.lastFrameSeq = -1L;
        this.lastSwappedSeq = -1L;
        this.minLeadMs = Long.MAX_VALUE;
        this.presentStatus = "off:uninit";
        this.ringFrameIds = new long[16];
        this.ringFrameTimes = new long[16];
        this.presentHistogram = new long[5];
        this.lastPresentationTime = Long.MIN_VALUE;
    }

    @Override
    public final void start() {
        super.start();
        // getLooper waits until the thread has prepared its looper, so the handler is bound to
        // this thread and message 1 is handled there, not on the caller.
        Handler h = new Handler(getLooper(), new SubtitleMessageHandler(this, 0));
        this.handler = h;
        h.sendEmptyMessage(1);
    }

//  Render frames
    public final void renderFrame() throws IOException {
        // No display means EGL was never set up or has been released, so no GL call may be made.
        if (this.eglDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
            return;
        }

//  Drain present timestamps
        if (this.timestampsEnabled) {
            // Drains the oldest queued frame ids in order, stopping at the first whose present
            // time is not yet known.
            while (this.ringCount > 0) {
                int idx = this.ringHead;
                try {
                    long p = AssFrameTimestamps.nativeGetDisplayPresentTime(this.ringFrameIds[idx]);
                    // A result of −2 leaves the entry at the head and ends the loop, so it is
                    // asked about again on the next frame.
                    if (p == -2L) {
                        break;
                    }
                    this.ringHead = (this.ringHead + 1) % 16;
                    this.ringCount--;
                    // Any other non-positive result consumes the entry but is only counted as
                    // invalid, with no error recorded.
                    if (p <= 0L) {
                        this.invalidCount++;
                    }
                    else {
                        // Positive d means the frame reached the display after its target time.
                        long d = p - this.ringFrameTimes[idx];
                        this.measuredCount++;
                        long dMs = d / 1000000;
                        this.presentErrMs = dMs;
                        if (Math.abs(dMs) > Math.abs(this.worstPresentMs)) {
                            this.worstPresentMs = dMs;
                        }

                        double frames = (double) d / this.frameDurationNs;
                        // Example: with 16.7 ms frames, d = 20 ms gives 1.2 frames, which falls in
                        // bucket 3; d = −10 ms gives −0.6, bucket 1.
                        int bucket = frames < -1.5 ? 0 : frames < -0.5 ? 1 : frames < 0.5 ? 2 : frames < 1.5 ? 3 : 4;
                        long[] histogram = this.presentHistogram;
                        histogram[bucket] = histogram[bucket] + 1;
                    }
                }
                catch (Throwable th) {
                    // Any failure from the native timestamp calls turns measurement off for the
                    // rest of this EGL session.
                    this.timestampsEnabled = false;

                    break;
                }
            }
        }

        // With no frame available, nothing is cleared, drawn or swapped this round.
        Object frame = this.frameSupplier.invoke();
        if (frame == null) {
            return;
        }

        // Taken before drawing, so headroomMs covers the whole draw, wait and swap.
        long tDecide = System.nanoTime();
        StreamBuffer buffer = (StreamBuffer)frame;
        ByteBuffer staging = buffer.buffer;
		ByteBuffer vertexData = buffer.header;
		AtlasDrawInfo atlasInfo = buffer.owner;
		long srcTimeUs = buffer.firstTimestamp;
		long ptsUs = buffer.bytesRead;
		long presentTimeNs = buffer.lastTimestamp;
		long seq = buffer.sequenceCount;
		long requestId = buffer.droppedCount;
		long generation = buffer.retryCount;
        
        // The same buffer object is reused across frames, so both identity and sequence must match
        // to treat its contents as already uploaded.
        boolean unchanged = buffer == this.lastFrame && seq == this.lastFrameSeq;

        TextureRenderer renderer = this.renderer;
        // Clears color and depth to fully transparent on every frame, including reused ones, so
        // quads are always redrawn onto an empty surface.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClearDepthf(1.0f);
        GLES20.glClear(16640);
        DatabaseExecutor.checkGlError();

        int n = atlasInfo.quadCount;
        int[] pageHeights = atlasInfo.pageHeights;
        if (n != 0) {
            if (!unchanged) {
                // Each quad is six vertices at a 32-byte stride, so 192 bytes; for example, 10
                // quads upload 1920 bytes.
                int byteLength = n * 192;
                ((Buffer) vertexData).position(0).limit(byteLength);
                GLES20.glBindBuffer(34962, renderer.vertexBuffer);
                GLES20.glBufferData(34962, byteLength, vertexData, 35040);
            }
            // The attribute pointers read from the bound buffer, so it is rebound even when no
            // upload happened.
            GLES20.glBindBuffer(34962, renderer.vertexBuffer);
            // Vertex layout: two position floats at offset 0, two texture coordinates at 8, four
            // color floats at 16.
            GLES20.glVertexAttribPointer(renderer.positionLocation, 2, 5126, false, 32, 0);
            GLES20.glVertexAttribPointer(renderer.texCoordLocation, 2, 5126, false, 32, 8);
            GLES20.glVertexAttribPointer(renderer.colorLocation, 4, 5126, false, 32, 16);
            GLES20.glActiveTexture(33984);
            // Format 1 draws every quad from one RGBA texture sized by the first page; other
            // formats use one alpha texture per page.
            if (atlasInfo.format == 1) {
                GLES20.glUniform1f(renderer.rgbaLocation, 1.0f);

                int extraTexture = renderer.extraTexture;
                // The RGBA texture is created on first use with edge clamping and linear
                // filtering; a zero size forces the first upload to allocate storage.
                if (extraTexture == 0) {
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    renderer.extraTexture = textures[0];
                    GLES20.glBindTexture(3553, renderer.extraTexture);

                    GLES20.glTexParameteri(3553, 10242, 33071);
                    GLES20.glTexParameteri(3553, 10243, 33071);
                    GLES20.glTexParameteri(3553, 10241, 9729);
                    GLES20.glTexParameteri(3553, 10240, 9729);
                    renderer.extraTextureWidth = 0;
                    renderer.extraTextureHeight = 0;
                }
                else {
                    GLES20.glBindTexture(3553, extraTexture);
                }
                // The staging buffer holds four bytes per pixel here; for example, a 512×256 page
                // reads 524,288 bytes from position 0.
                if (!unchanged) {
                    int w = atlasInfo.pageWidth;
                    int h = pageHeights[0];
                    if (w > 0 && h > 0) {
                        ((Buffer) staging).clear();
                        ((Buffer) staging).limit(w * h * 4);
                        ((Buffer) staging).position(0);

                        // Storage is reused when the width matches and the new height fits within
                        // the allocated height; anything else reallocates to exactly w×h.
                        if (w == renderer.extraTextureWidth && h <= renderer.extraTextureHeight) {
                            GLES20.glTexSubImage2D(3553, 0, 0, 0, w, h, 6408, 5121, staging);
                        }
                        else {
                            GLES20.glTexImage2D(3553, 0, 6408, w, h, 0, 6408, 5121, staging);
                            renderer.extraTextureWidth = w;
                            renderer.extraTextureHeight = h;
                        }
                    }
                }
                // All quads are drawn with one call because they share the single texture.
                GLES20.glDrawArrays(4, 0, n * 6);
            }
            else {
                GLES20.glUniform1f(renderer.rgbaLocation, 0.0f);

                int pages = pageHeights.length;
                int offset = 0;
                for (int i = 0; i < pages; i++) {
                    // Number of quads on page i; pages with none get no texture binding or draw
                    // call.
                    int pv = ((int[])atlasInfo.pageQuadCounts)[i];
                    if (pv > 0) {
                        renderer.ensureTextures(i);
                        GLES20.glBindTexture(3553, renderer.textures[i]);
                    
                        if (!unchanged) {
                            int w = atlasInfo.pageWidth;
                            int h = pageHeights[i];
                            if (h > 0) {
                                if (w == renderer.width && h <= renderer.height) {
                                    // Pages sit one after another in staging, each taking width ×
                                    // allocated height bytes; for example, page 2 of a 1024×1024
                                    // atlas starts at 2,097,152.
                                    int pageOffset = (i * w) * renderer.height;
                                    ((Buffer) staging).clear();
                                    ((Buffer) staging).limit(pageOffset + (w * h));
                                    ((Buffer) staging).position(pageOffset);
                                    GLES20.glTexSubImage2D(3553, 0, 0, 0, w, h, 6406, 5121, staging);
                                }
                                else {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("page upload ");
                                    sb.append(w);
                                    sb.append('x');
                                    sb.append(h);
                                    sb.append(" outside allocation ");
                                    sb.append(renderer.width);
                                    sb.append('x');
                                    sb.append(renderer.height);

                                    Log.w("AssAtlasRenderer", sb.toString());
                                }
                            }
                        }
                        // Quads are stored page by page, so page i draws from the running quad
                        // total; example: counts 3, 0 and 5 make page 2 draw 30 vertices starting
                        // at vertex 18.
                        GLES20.glDrawArrays(4, offset * 6, pv * 6);
                    }
                    offset += pv;
                }
            }
        }
        // Recorded whether or not the frame is swapped below, so a later retry of the same buffer
        // and sequence skips its uploads.
        this.lastFrame = buffer;
        this.lastFrameSeq = seq;

        long tDraw = System.nanoTime();
        // Buffers without a target time are swapped at once, with no pacing, timing statistics or
        // present-time callback.
        boolean hasPresentTime = presentTimeNs != -9223372036854775807L;
        boolean changed = seq != this.lastSwappedSeq;
        if (hasPresentTime) {
            long prev = this.lastVsyncTime;
            this.lastVsyncTime = presentTimeNs;
            if (prev != -9223372036854775807L) {
                long interval = presentTimeNs - prev;
                // Intervals of zero, negative or over 250 ms clear the window, so after a seek or
                // pause the median is rebuilt from fresh samples.
                if (interval > 0 && interval <= 250000000) {
                    long[] samples = this.intervalSamples;
                    int idx = this.intervalIndex;
                    samples[idx] = interval;
                    this.intervalIndex = (idx + 1) % samples.length;
                    int intervalCount = this.intervalCount;
                    if (intervalCount < samples.length) {
                        intervalCount++;
                        this.intervalCount = intervalCount;
                    }
                    // Example: samples 16.6, 16.7, 16.8 and 33.3 ms sort to index 4/2 = 2, giving
                    // 16.8 ms, so a single long gap does not shift the result; wakeLeadNs then
                    // becomes 8.4 ms.
                    if (intervalCount >= 4) {
                        // Only the valid prefix is copied; until the window fills, slots are
                        // written from index 0 in order, so the copy holds no empty slots.
                        long[] sorted = Arrays.copyOf(samples, intervalCount);
                        if (sorted.length > 1) {
                            Arrays.sort(sorted);
                        }

                        this.frameIntervalNs = sorted[this.intervalCount / 2];
                        this.wakeLeadNs = MathUtils.clampLong(this.frameIntervalNs / 2, 6000000L, 18000000L);
                    }
                }
                else {
                    this.intervalCount = 0;
                    this.intervalIndex = 0;
                }
            }
        }

        long tBeforeWait;
        long sleepNs = 0L;
        if (hasPresentTime) {
            tBeforeWait = System.nanoTime();
            // Example: target present at T and an 8 ms lead means the thread parks until T − 8 ms.
            long target = presentTimeNs - this.wakeLeadNs;
            long remaining = target - tBeforeWait;
            // parkNanos can return early, so the loop re-parks until less than 0.2 ms remains or
            // the thread is interrupted.
            while (remaining > 200000 && !Thread.currentThread().isInterrupted()) {
                LockSupport.parkNanos(remaining);
                remaining = target - System.nanoTime();
            }

            long slept = System.nanoTime() - tBeforeWait;
            sleepNs = slept < 0 ? 0L : slept;
        }
        
        // Both suppliers are read after the wait, so a frame that was overtaken during the sleep
        // is caught before it is swapped.
        long latestRequest = ((Number)this.offsetSupplier.invoke()).longValue();

        long realVsync = ((Number)this.vsyncSupplier.invoke()).longValue();
        if (realVsync != this.lastPresentationTime) {
            this.lastPresentationTime = realVsync;
            this.minLeadMs = Long.MAX_VALUE;
        }

        // A frame drawn for a different vsync-supplier value than the current one is dropped
        // rather than shown.
        boolean stale = generation != realVsync;
        // Only untimed frames can be superseded, when a newer request id has already been issued.
        boolean superseded = !hasPresentTime && requestId < latestRequest;

        long sleepMs2 = sleepNs / 1000000;
        if (!stale && !superseded) {
            if (hasPresentTime) {
                // The callback receives the target time before the swap is queued.
                Function1 cb = this.onFrameCallback;
                if (cb != null) {
                    cb.invoke(presentTimeNs);
                }
                EGLExt.eglPresentationTimeANDROID(this.eglDisplay, this.eglSurface, presentTimeNs);
            }

            long expectedId = -1L;
            // The next frame id must be read before the swap so it matches the frame that swap
            // produces.
            if (hasPresentTime && this.timestampsEnabled) {
                try { 
                    expectedId = AssFrameTimestamps.nativeGetNextFrameId(); 
                }
                catch (Throwable ignored) { 
                    this.timestampsEnabled = false; 
                }
            }

            EGL14.eglSwapBuffers(this.eglDisplay, this.eglSurface);
            long tSwap = System.nanoTime();
            if (expectedId >= 0) {
                // When all 16 slots are waiting, the oldest entry is discarded and counted as
                // dropped to make room.
                if (this.ringCount == this.ringFrameIds.length) {
                    this.ringHead = (this.ringHead + 1) % this.ringFrameIds.length;
                    this.ringCount--;
                    this.droppedCount++;
                }

                int idx = (this.ringHead + this.ringCount) % this.ringFrameIds.length;
                this.ringFrameIds[idx] = expectedId;
                this.ringFrameTimes[idx] = presentTimeNs;
                this.ringCount++;
            }

            if (hasPresentTime) {
                this.swapCount++;
                long headroom = (presentTimeNs - tDecide) / 1000000;
                // Lead is how long before the target the swap returned; example: a swap 5.3 ms
                // before T gives 5, one 2.4 ms after T gives −2.
                long lead = -((tSwap - presentTimeNs) / 1000000);
                this.headroomMs = headroom;
                this.leadMs = lead;
                this.sleepMs = sleepMs2;

                // A swap finishing more than 4 ms after its target counts as late, and its
                // whole-millisecond lateness updates the maximum.
                if (tSwap - presentTimeNs > 4000000) {
                    this.lateSwapCount++;
                    long lateMs = (tSwap - presentTimeNs) / 1000000;
                    if (lateMs > this.maxLateMs) {
                        this.maxLateMs = lateMs;
                    }
                }
                // Repeated frames are left out so the minimum reflects only swaps that brought new
                // content.
                if (changed && lead < this.minLeadMs) {
                    this.minLeadMs = lead;
                }

                // Counts only timed swaps, so the summary appears every 120 of those.
                if (this.swapCount % 120 == 0) {
                    long swaps = this.swapCount;
                    long late = this.lateSwapCount;
                    long maxLate = this.maxLateMs;
                    Object minLead = this.minLeadMs == Long.MAX_VALUE ? "n/a" : this.minLeadMs;
                    String present = this.presentStatus;
                    long presentErr = this.presentErrMs;
                    long worst = this.worstPresentMs;
                    long[] hist = this.presentHistogram;

                    StringBuilder histSb = new StringBuilder();
                    histSb.append("");

                    int histCount = 0;
                    for (long element : hist) {
                        histCount++;
                        if (histCount > 1) {
                            histSb.append(",");
                        }

                        histSb.append(String.valueOf(element));
                    }
                    histSb.append("");

                    String histStr = histSb.toString();
                    long measured = this.measuredCount;
                    long invalid = this.invalidCount;
                    long dropped = this.droppedCount;
                    long srcMs = srcTimeUs / 1000;
                    long ptsMs = ptsUs / 1000;
                    long superseded2 = this.supersededCount;
                    long stale2 = this.staleCount;

                    StringBuilder sb = new StringBuilder();
                    sb.append("[ASS-sync] swaps=");
                    sb.append(swaps);
                    sb.append(" late=");
                    sb.append(late);
                    sb.append(" maxLateMs=");
                    sb.append(maxLate);
                    sb.append(" minLeadChangedMs=");
                    sb.append(minLead);
                    sb.append(" present=");
                    sb.append(present);
                    sb.append(" presentErrMs=");
                    sb.append(presentErr);
                    sb.append(" worstPresentMs=");
                    sb.append(worst);
                    sb.append(" presentHist=");
                    sb.append(histStr);
                    sb.append(" measured=");
                    sb.append(measured);
                    sb.append(" presentInvalid=");
                    sb.append(invalid);
                    sb.append(" presentDropped=");
                    sb.append(dropped);
                    sb.append(" src=");
                    sb.append(srcMs);
                    sb.append("ms pts=");
                    sb.append(ptsMs);
                    sb.append("ms phaseLeadMs=");
                    // This field is always logged as zero.
                    sb.append(0L);
                    sb.append(" sleepMs=");
                    sb.append(sleepMs2);
                    sb.append(" headroomMs=");
                    sb.append(headroom);
                    sb.append(" leadMs=");
                    sb.append(lead);
                    sb.append(" req=");
                    sb.append(requestId);
                    sb.append(" seq=");
                    sb.append(seq);
                    sb.append(" superseded=");
                    sb.append(superseded2);
                    sb.append(" stale=");
                    sb.append(stale2);
                    sb.append(" changed=");
                    sb.append(changed);
                    sb.append(" reused=");
                    sb.append(unchanged);

                    Log.i("AssSurfaceGlThread", sb.toString());
                }
            }

            // Updated only after a real swap, so a dropped frame still counts as changed when it
            // is later shown.
            this.lastSwappedSeq = seq;
            return;
        }

        // Drawn but not swapped; the back buffer is cleared and redrawn on the next call.
        if (stale) {
            this.staleCount++;
        }

        if (superseded) {
            this.supersededCount++;
        }

        this.sleepMs = sleepMs2;
    }

//  EGL lifecycle
    public final void initEgl() {
        // The steps depend on their order: a display before a context, a config before the window
        // surface, the surface made current before the program and textures are created.
        try {
            this.eglDisplay = DatabaseExecutor.createDisplay();
            this.eglContext = DatabaseExecutor.createContext(this.eglDisplay);

            EGLDisplay display = this.eglDisplay;
            final Surface surface = this.surface;
            int[] attribs = DatabaseExecutor.windowSurfaceAttribs;
            int[] configAttribs = DatabaseExecutor.configAttribs;
            EGLConfig[] configs = new EGLConfig[1];

            {
                final TextureRenderer textureRen = renderer;

                // Choose config
                if (!EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1,
                        new int[1], 0)) {
                    throw new EglException("eglChooseConfig failed.");
                }

                // Create surface
                final EGLSurface workingEglSurface = EGL14.eglCreateWindowSurface(display, configs[0],
                        surface, attribs, 0);

                DatabaseExecutor.checkEglError("Error creating a new EGL surface");
                this.eglSurface = workingEglSurface;

                // MakeCurrent
                EGL14.eglMakeCurrent(this.eglDisplay, workingEglSurface, workingEglSurface,
                        this.eglContext);

                // initProgram
                textureRen.initProgram();
            }

            int[] maxTex = new int[1];
            // The device's maximum texture size goes to sizeListener, which returns the atlas page
            // width and height to allocate.
            GLES20.glGetIntegerv(3379, maxTex, 0);

            Pair size = (Pair)this.sizeListener.invoke(maxTex[0]);
            int w = ((Number)size.first).intValue();
            int h = ((Number)size.second).intValue();

            {
                TextureRenderer textureRen = this.renderer;
                textureRen.width = w;
                textureRen.height = h;

                // Resetting textureCount before ensureTextures(0) makes the renderer allocate page
                // 0 again at the new size.
                textureRen.textureCount = 0;
                textureRen.ensureTextures(0);
            }

            // Applies the stored surface size to the viewport, shader and frame-size consumer now
            // that a context is current.
            resize(this.width, this.height);
            initFrameTimestamps();
        }
        catch (EglException e) {
            // Any EGL failure in these steps is only logged; fields already assigned keep their
            // values.
            Log.e("AssSurfaceGlThread", "Failed to initialize EGL", e);
        }
    }

    /**
     * Clears the pending-frame ring and sets timestampsEnabled and presentStatus from the native
     * init result.
     */
    public final void initFrameTimestamps() {
        this.ringHead = 0;
        this.ringCount = 0;

        int rc;
        // Below API 26 the native call is skipped and the result is set to −4.
        if (Build.VERSION.SDK_INT < 26) {
            rc = -4;
        }
        else {
            try {
                rc = AssFrameTimestamps.nativeInit();
            }
            catch (Throwable error) {
                Log.w("AssSurfaceGlThread", "frame-timestamp init failed; present timing disabled", error);
                rc = -3;
            }
        }

        // Non-negative codes enable present timing; each code maps to a short status shown in the
        // periodic log.
        this.timestampsEnabled = rc >= 0;
        this.presentStatus = rc == 0 ? "present" : rc == 1 ? "comp-start" : rc == 2 ? "comp-latch" : rc == -1 ? "off:no-surface" : rc == -2 ? "off:no-ext" : rc == -3 ? "off:no-proc" : rc == -4 ? "off:unsupported" :
            rc == -5 ? "off:enable-failed" : 
            StringHelpers.concat(rc, "off:");
    }

    /**
     * Returns at once when no display is held, so calling it twice is harmless.
     */
    public final void releaseEgl() {
        if (this.eglDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
            return;
        }

        try {
            // The renderer's GL objects are released first, while the context is still available.
            this.renderer.release();

            EGLDisplay display = this.eglDisplay;
            EGLSurface eglSurface = this.eglSurface;
            if (!display.equals(EGL14.EGL_NO_DISPLAY) && !eglSurface.equals(EGL14.EGL_NO_SURFACE)) {
                EGL14.eglDestroySurface(display, eglSurface);
                DatabaseExecutor.checkEglError("Error destroying surface");
            }

            DatabaseExecutor.destroyContext(this.eglDisplay, this.eglContext);
        }
        catch (EglException error) {
            Log.e("AssSurfaceGlThread", "Failed to release EGL", error);
        }
        finally {
            EGLDisplay display = EGL14.EGL_NO_DISPLAY;
            this.eglDisplay = display;

            EGLContext context = EGL14.EGL_NO_CONTEXT;
			this.eglContext = context;

            EGLSurface surface = EGL14.EGL_NO_SURFACE;
			this.eglSurface = surface;
        }
    }

    /**
     * Passes the scaled frame size to the AssRender and the shader uniform, sets the viewport to
     * raw pixels, then presents one cleared frame.
     */
    public final void resize(int width, int height) {
        TextureRenderer textureRen = this.renderer;
        new SurfaceSize(width, height);

        int n = width;
        // The frame size given to the renderer and the shader is scaled by CronetLogger.factor.
        // The GL viewport keeps raw surface pixels.
        if (!(CronetLogger.factor == 1.0f)) {
            // Example: a 1920×1080 surface with a factor of 0.5 becomes 960×540 for the renderer
            // and shader.
            n = Math.round(width * CronetLogger.factor);
        }

        int n2 = height;
        if (!(CronetLogger.factor == 1.0f)) {
            n2 = Math.round(height * CronetLogger.factor);
        }

        // The frame-size consumer may be absent, in which case only GL state is updated.
        AssRender assRender = textureRen.host.assRender;
        if (assRender != null) {
            assRender.setFrameSize(n, n2);
        }

        GLES20.glViewport(0, 0, width, height);
        GLES20.glUniform2f(textureRen.surfaceSizeLocation, (float) n, (float) n2);
        // The clear and swap run only with a live display, so the surface shows a transparent
        // frame right after a size change.
        if (!this.eglDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClearDepthf(1.0f);
            GLES20.glClear(16640);
            DatabaseExecutor.checkGlError();

            EGL14.eglSwapBuffers(this.eglDisplay, this.eglSurface);
        }
    }
}
