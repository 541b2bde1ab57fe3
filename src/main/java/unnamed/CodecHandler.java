/*
 * Dispatches looper messages for one of two targets, chosen by kind. Kind 0 drives an
 * AsyncCodecAdapter's MediaCodec by queueing plain or secure input buffers, opening a block
 * condition or setting parameters. A RuntimeException there is kept as the adapter's first pending
 * error instead of being thrown on the looper thread. Consumed CodecInput objects go back to the
 * shared pool. Any other kind delivers a SessionEvent through a SurfaceSessionHolder, but only
 * while that holder is still its session's holder.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;

public final class CodecHandler extends Handler {

	public final int kind;
	public final Object target;

	public CodecHandler(final Object target, final Looper looper, final int kind) {
		super(looper);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void handleMessage(final Message msg) {
		CodecInput input = null;
		switch (kind) {
			case 0: {
				AsyncCodecAdapter target = (AsyncCodecAdapter) this.target;
				switch (msg.what) {
					case 1:
						input = (CodecInput) msg.obj;
						int index = input.index;
						int size = input.size;
						long startTime = input.presentationTimeUs;
						int flags = input.flags;
						try {
							// The buffer offset is always 0, so size counts bytes from the
							// buffer's start.
							target.codec.queueInputBuffer(index, 0, size, startTime, flags);
						} catch (RuntimeException e) {
							target.pendingError.compareAndSet(null, e);
						}
						break;
					case 2:
						input = (CodecInput) msg.obj;
						index = input.index;
						MediaCodec.CryptoInfo cryptoInfo = input.cryptoInfo;
						startTime = input.presentationTimeUs;
						flags = input.flags;
						try {
							// Below API 31, secure queueing is serialized across adapters under
							// poolLock.
							if (Build.VERSION.SDK_INT >= 31) {
								target.codec.queueSecureInputBuffer(index, 0, cryptoInfo,
										startTime, flags);
							} else {
								synchronized (AsyncCodecAdapter.poolLock) {
									target.codec.queueSecureInputBuffer(index, 0, cryptoInfo,
											startTime, flags);
								}
							}
						} catch (RuntimeException e) {
							target.pendingError.compareAndSet(null, e);
						}
						break;
					case 3:
						// Message 3 opens the condition, releasing whoever waits on it.
						target.blockCondition.open();
						break;
					case 4:
						Bundle params = (Bundle) msg.obj;
						try {
							target.codec.setParameters(params);
						} catch (RuntimeException e) {
							target.pendingError.compareAndSet(null, e);
						}
						break;
					// An unknown message code is recorded as a pending error carrying that code.
					default:
						target.pendingError.compareAndSet(null,
								new IllegalStateException(String.valueOf(msg.what)));
				}
				// Only messages 1 and 2 set input, so only their CodecInput objects are recycled.
				if (input != null) {
					ArrayDeque pool = AsyncCodecAdapter.messagePool;
					synchronized (pool) {
						pool.add(input);
					}
				}
				return;
			}
			default:
				if (msg.what == 1) {
					SessionRef ref;
					SurfaceSessionHolder holder;
					CodecHandler handler;
					// Reads the session reference and handler under the holder's lock, then checks
					// ownership under the session's lock, so the two locks are never held
					// together.
					synchronized (((SurfaceSessionHolder) this.target).lock) {
						ref = (SessionRef) ((SurfaceSessionHolder) this.target).sessionRef.get();
						holder = (SurfaceSessionHolder) this.target;
						handler = holder.handler;
					}
					if (ref != null) {
						SurfaceSessionHolder current;
						synchronized (ref.lock) {
							current = ref.holder;
						}
						if (holder == current && handler != null) {
							// The event stays set as current only for the length of the deliver
							// call.
							ref.setCurrentEvent((SessionEvent) msg.obj);
							((SurfaceSessionHolder) this.target).deliver(ref, handler);
							ref.setCurrentEvent(null);
						}
					}
				}
				return;
		}
	}
}
