// Stand-in for the libass JNI library (not in this repository): AssRender's native methods under Robolectric.
// It keeps the frame size, margins and font scale it is given, and renders a track's frame as its events
// active at the time: one quad each, no pixels drawn.
package com.beldevex.plezy.libass;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(AssRender.class)
public class ShadowAssRender {
	/** A renderer's settings and the events of its last frame. */
	public static final class State {
		public int width;
		public int height;
		public int[] margins = new int[4];
		public float fontScale = 1.0f;
		public List<Integer> lastActive = new ArrayList<>();
	}

	static final AtomicLong nextHandle = new AtomicLong(1);
	public static final Map<Long, State> renderers = new ConcurrentHashMap<>();

	@Implementation
	protected static long nativeAssRenderCreate() {
		long handle = nextHandle.getAndIncrement();
		renderers.put(handle, new State());
		return handle;
	}

	@Implementation
	protected static void nativeAssRenderSetFrameSize(long handle, int width, int height) {
		State state = state(handle);
		state.width = width;
		state.height = height;
	}

	@Implementation
	protected static void nativeAssRenderSetMargins(long handle, int top, int bottom, int left, int right) {
		state(handle).margins = new int[]{top, bottom, left, right};
	}

	@Implementation
	protected static void nativeAssRenderSetFontScale(long handle, float scale) {
		state(handle).fontScale = scale;
	}

	@Implementation
	protected static int[] nativeAssRenderFrame(long handle, long trackHandle, long timeMs, ByteBuffer buffer, int width, int height, ByteBuffer vertices) {
		State state = state(handle);
		List<long[]> events = ShadowAssTrack.events(trackHandle);
		List<Integer> active = new ArrayList<>();
		for (int i = 0; i < events.size(); i++) {
			long[] event = events.get(i);
			if (event[0] <= timeMs && timeMs < event[1]) {
				active.add(i);
			}
		}
		int change = active.equals(state.lastActive) ? 0 : 2;
		state.lastActive = active;
		return new int[]{change, active.size(), active.isEmpty() ? 0 : width, active.isEmpty() ? 0 : 1, 1};
	}

	@Implementation
	protected static void nativeAssRenderFree(long handle) {
		renderers.remove(handle);
	}

	/** The state of a renderer; an unknown handle gets a fresh one. */
	public static State state(long handle) {
		return renderers.computeIfAbsent(handle, h -> new State());
	}
}
