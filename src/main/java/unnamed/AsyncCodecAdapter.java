/*
 * Moves MediaCodec input-queue operations onto a dedicated HandlerThread. Each queue or parameter
 * call first checks for a stored error, then either packs its arguments into a pooled CodecInput
 * or passes the Bundle as it is, and posts a numbered message to the CodecHandler created in
 * start. Any RuntimeException placed in pendingError is thrown back to the caller on its next
 * call. start must run before any queue, parameter or flush call, because handler is null until
 * then. flush drains pending messages and waits for the handler thread, and shutdown flushes
 * before quitting the thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecAdapter implements MediaCodecBufferEnqueuer {
    /**
     * Shared by every adapter instance. Pooled CodecInput objects are reused so their CryptoInfo
     * arrays can be overwritten in place instead of reallocated. Access is synchronized on the
     * deque itself.
     */
    public static final ArrayDeque messagePool = new ArrayDeque<>();
    public static final Object poolLock = new Object();
    public CodecHandler handler;
    /**
     * Constructed closed (argument 0). flush closes it again before posting message 3, then blocks
     * until it is opened.
     */
    public final ConditionVariable blockCondition;
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    /**
     * Holds at most one RuntimeException. getAndSet(null) in maybeThrowError both reads and clears
     * it, so each stored error is thrown once.
     */
    public final AtomicReference pendingError;
    /**
     * Guards start, flush and shutdown: start does nothing when this is true, and flush and
     * shutdown do nothing while it is false.
     */
    public boolean started;

    public AsyncCodecAdapter(MediaCodec mediaCodec, HandlerThread handlerThread2) {
        ConditionVariable condition = new ConditionVariable(0);
        this.codec = mediaCodec;
        this.handlerThread = handlerThread2;
        this.blockCondition = condition;
        this.pendingError = new AtomicReference<>();
    }

    /**
     * Takes the first pooled CodecInput, or allocates a new one when the pool is empty. A reused
     * object keeps whatever field values it last held, so callers overwrite every field they
     * depend on.
     */
    public static CodecInput obtainInfo() {
        ArrayDeque pool = messagePool;
        synchronized (pool) {
            if (pool.isEmpty()) {
                return new CodecInput();
            }
            return (CodecInput) pool.removeFirst();
        }
    }

    @Override
    public final void maybeThrowError() {
        RuntimeException runtimeException = (RuntimeException) this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override
    public final void setParameters(Bundle bundle) {
        maybeThrowError();
        Handler handler2 = this.handler;
        String deviceInfo = Tags.DEVICE_INFO;
        handler2.obtainMessage(4, bundle).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(
            int index, CryptoInfo sampleCryptoInfo, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo.Pattern pattern;
        Handler handler2;
        maybeThrowError();
        CodecInput obtainInfo = obtainInfo();
        obtainInfo.index = index;
        // Secure buffers are queued with size 0; the byte layout is carried by the subsample
        // arrays copied below.
        obtainInfo.size = 0;
        obtainInfo.presentationTimeUs = presentationTimeUs;
        obtainInfo.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = obtainInfo.cryptoInfo;
        cryptoInfo.numSubSamples = sampleCryptoInfo.numSubSamples;
        int[] clearData = sampleCryptoInfo.numBytesOfClearData;
        int[] clearTarget = cryptoInfo.numBytesOfClearData;
        // Reuses the pooled array when it is long enough. For example, a pooled length-4 array
        // receiving a length-2 source keeps length 4, with its first two entries overwritten. A
        // shorter or absent target is replaced by a fresh copy, and a null source leaves the
        // pooled array untouched.
        if (clearData != null) {
            if (clearTarget == null || clearTarget.length < clearData.length) {
                clearTarget = Arrays.copyOf(clearData, clearData.length);
            } else {
                System.arraycopy(clearData, 0, clearTarget, 0, clearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = clearTarget;
        int[] encryptedData = sampleCryptoInfo.numBytesOfEncryptedData;
        int[] encryptedTarget = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedData != null) {
            if (encryptedTarget == null || encryptedTarget.length < encryptedData.length) {
                encryptedTarget = Arrays.copyOf(encryptedData, encryptedData.length);
            } else {
                System.arraycopy(encryptedData, 0, encryptedTarget, 0, encryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = encryptedTarget;
        byte[] keyData = sampleCryptoInfo.key;
        byte[] keyTarget = cryptoInfo.key;
        if (keyData != null) {
            if (keyTarget == null || keyTarget.length < keyData.length) {
                keyTarget = Arrays.copyOf(keyData, keyData.length);
            } else {
                System.arraycopy(keyData, 0, keyTarget, 0, keyData.length);
            }
        }
        // getClass() throws NullPointerException when neither the sample nor the pooled CryptoInfo
        // supplies a key; the same check follows for the IV.
        keyTarget.getClass();
        cryptoInfo.key = keyTarget;
        byte[] ivData = sampleCryptoInfo.iv;
        byte[] ivTarget = cryptoInfo.iv;
        if (ivData != null) {
            if (ivTarget == null || ivTarget.length < ivData.length) {
                ivTarget = Arrays.copyOf(ivData, ivData.length);
            } else {
                System.arraycopy(ivData, 0, ivTarget, 0, ivData.length);
            }
        }
        ivTarget.getClass();
        cryptoInfo.iv = ivTarget;
        cryptoInfo.mode = sampleCryptoInfo.mode;
        // A new Pattern is built on each call from the sample's encrypted and skipped block
        // counts, rather than reused from the pooled object.
        pattern = new MediaCodec.CryptoInfo.Pattern(sampleCryptoInfo.encryptedBlocks, sampleCryptoInfo.skippedBlocks);
        cryptoInfo.setPattern(pattern);
        handler2 = this.handler;
        String deviceInfo = Tags.DEVICE_INFO;
        // Message 2 marks a secure input and message 1 a plain one; both carry the pooled
        // CodecInput to the handler thread.
        handler2.obtainMessage(2, obtainInfo)
                .sendToTarget();
    }

    @Override
    public final void flush() {
        if (this.started) {
            try {
                Handler handler2 = this.handler;
                handler2.getClass();
                // Drops every queued message and callback first, so no input queued before the
                // flush is delivered after it.
                handler2.removeCallbacksAndMessages(null);
                ConditionVariable condition = this.blockCondition;
                // Closed before message 3 is posted, so an opening done on the handler thread
                // cannot be undone by a later close; block() then waits until the condition is
                // opened.
                condition.close();
                Handler handler3 = this.handler;
                handler3.getClass();
                handler3.obtainMessage(3).sendToTarget();
                condition.block();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        // Same path as the secure variant but without crypto data; the pooled object's cryptoInfo
        // is left as it was.
        maybeThrowError();
        CodecInput obtainInfo = obtainInfo();
        obtainInfo.index = index;
        obtainInfo.size = size;
        obtainInfo.presentationTimeUs = presentationTimeUs;
        obtainInfo.flags = flags;
        Handler handler2 = this.handler;
        String deviceInfo = Tags.DEVICE_INFO;
        handler2.obtainMessage(1, obtainInfo).sendToTarget();
    }

    @Override
    public final void shutdown() {
        HandlerThread handlerThread;
        if (this.started) {
            // Flushes first, so pending inputs are discarded and message 3 has been handled before
            // the looper is quit; started is cleared in every case.
            flush();
            handlerThread = this.handlerThread;
            handlerThread.quit();
        }
        this.started = false;
    }

    @Override
    public final void start() {
        HandlerThread handlerThread;
        if (this.started) {
            return;
        }
        handlerThread = this.handlerThread;
        handlerThread.start();
        // The handler is bound to the new thread's looper, so every posted message runs on that
        // thread. A thread cannot be started twice, so start after shutdown throws from
        // HandlerThread.start.
        this.handler = new CodecHandler(this, handlerThread.getLooper(), 0);
        this.started = true;
    }
}
