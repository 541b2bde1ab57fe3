// Stand-in for the libass JNI library (not in this repository): AssFrameTimestamps' native methods under
// Robolectric. There is no EGL surface, so timestamps are off (-1) and no present time is ever known.
package com.beldevex.plezy.libass;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(AssFrameTimestamps.class)
public class ShadowAssFrameTimestamps {
	static final AtomicLong nextFrameId = new AtomicLong(1);

	@Implementation
	protected static int nativeInit() {
		return -1;
	}

	@Implementation
	protected static long nativeGetNextFrameId() {
		return nextFrameId.getAndIncrement();
	}

	@Implementation
	protected static long nativeGetDisplayPresentTime(long frameId) {
		return -2L;
	}
}
