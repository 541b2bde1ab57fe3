/*
 * A HandlerThread that collapses render requests so only the newest one waits. requestRender swaps
 * a new FrameTiming into pendingRequest and posts message 1 to the thread's handler, which hands
 * messages to a SubtitleMessageHandler on this thread. Timing fields and counters are shared
 * between callers and the thread; the ones read across threads are volatile or atomic. start must
 * run before requestRender has any effect, because the handler is created there.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReference;

public final class AssFrameScheduler extends HandlerThread {
    public boolean released;
    public final FrameSource listener;

    public final LongSupplier decoderFactory;
    public final boolean useAsync;

    public final FrameSupplier outputCallback;

    public final LongSupplier clockSupplier;

    public final SampleSelector callback;

    /**
     * Holds the newest FrameTiming not yet taken. It is replaced atomically, so an older request
     * is overwritten rather than queued.
     */
    public final AtomicReference pendingRequest;
    public final Lock renderLock;

    /**
     * Gives each request an increasing id; the first request gets 1.
     */
    public final AtomicLong requestIdCounter;

    public volatile long lastRequestedTimeUs;
    public long lastRenderTimeUs;
    public long lastHandledTimeUs;
    public volatile long lastFrameTimeUs;
    public volatile long droppedFrames;
    public int stableFrames;
    public long lastStartTimeUs;
    public volatile long renderedCount;
    public volatile long supersededRequests;
    public volatile long underruns;
    public volatile long skippedRequests;
    public Handler handler;
    public volatile long lateFrames;
    public final AtomicLongArray timingStats;
    public EventSelector selector;

    public long seekOffsetUs;
    public long unsetOffsetUs;
    /** True once a frame with a track was emitted; the next frame without one is emitted blank. */
    public boolean active;
    public long lastClock = Long.MIN_VALUE;
    public long selectorClock = Long.MIN_VALUE;
    public long clockMismatches;
    public long sequence;
    public long lastEventStart = -1L;
    /** An interval in ms that widens the early-prepare window (0 keeps it at its smallest). */
    public long lastInterval;
    public long lastRenderMs;
    public long maxRenderMs;
    public long changedCount;
    public long dirtyCount;


    public AssFrameScheduler(FrameSource listener, LongSupplier decoderFactory, boolean useAsync,
                             FrameSupplier outputCallback, LongSupplier fallbackFactory, SampleSelector callback) {
        // On Android's priority scale, lower numbers are favoured, so -4 runs this thread ahead of
        // the default priority 0.
        super("AssLibassThread", -4);
        // getClass() serves as a null check: a null listener fails here at construction.
        listener.getClass();
        this.listener = listener;
        this.decoderFactory = decoderFactory;
        this.useAsync = useAsync;
        this.outputCallback = outputCallback;
        this.clockSupplier = fallbackFactory;
        this.callback = callback;
        this.pendingRequest = new AtomicReference(null);
        this.renderLock = new Lock();
        this.requestIdCounter = new AtomicLong(0L);
        // Long.MIN_VALUE marks a time that has not been recorded yet.
        this.lastRequestedTimeUs = Long.MIN_VALUE;
        this.lastRenderTimeUs = Long.MIN_VALUE;
        this.lastStartTimeUs = Long.MIN_VALUE;
        this.timingStats = new AtomicLongArray(5);
        this.seekOffsetUs = Long.MIN_VALUE;
        this.unsetOffsetUs = -4611686018427387904L;
    }

    public final void requestRender(long timeUs, long offsetUs) {
        // Before start() the handler is null, and the request is dropped rather than stored.
        if (this.handler == null) {
            return;
        }
        // Entering and leaving the lock blocks until any thread currently holding renderLock
        // releases it.
        synchronized (this.renderLock) {
        }
        long request = this.requestIdCounter.incrementAndGet();
        // A non-null previous value is a request the thread never took; it is now replaced and
        // counted in supersededRequests.
        if (((FrameTiming) this.pendingRequest.getAndSet(new FrameTiming(timeUs, timeUs, offsetUs, request))) != null) {
            this.supersededRequests++;
        }
        Handler handler = this.handler;
        if (handler == null) {
            ResultKt.throwUninitializedProperty("handler");
            throw null;
        }
        // Drops any queued message 1 before posting a fresh one, so repeated calls don't pile up
        // wake-ups. The request itself travels through pendingRequest, not through the message.
        handler.removeMessages(1);
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendEmptyMessage(1);
        } else {
            ResultKt.throwUninitializedProperty("handler");
            throw null;
        }
    }

    @Override // android.os.HandlerThread
    public final void start() {
        super.start();
        // HandlerThread.getLooper waits until the thread's looper exists, so the handler is bound
        // to this thread when start returns.
        this.handler = new Handler(getLooper(), new SubtitleMessageHandler(this, 1));
    }
}
